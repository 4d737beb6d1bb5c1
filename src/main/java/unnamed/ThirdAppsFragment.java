/*
 * Fragment that hosts a WebView showing a fixed home page, plus a connection error view and one of
 * two title bars chosen by the host activity. Views and listeners are set up once in onCreateView.
 * onActivityCreated then calls loadHomePage unless pageLoaded is already true, and the retry
 * buttons call loadHomePage again. loadError and pageLoaded are package-visible flags that
 * loadHomePage resets.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.mv.R;
import com.baidu.video.ui.ThirdAppsActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ConnectErrorView;
import com.baidu.video.ui.widget.PersonalTitleBar;
import com.baidu.video.ui.widget.ThirdaryTitleBar;

public final class ThirdAppsFragment extends BaseLoadingFragment{
	
	Activity activity;
	private PersonalTitleBar personalTitleBar;
	private ThirdaryTitleBar thirdaryTitleBar;
	WebView webView;
	ConnectErrorView errorView;
	boolean loadError = false;
    // whether the home page has been loaded
	boolean pageLoaded = false;

    /**
     * Handles only the -10000 message sent from onDestroyView.
     */
    private Handler handler = new ThirdAppsHandler(this);
    
    private View.OnClickListener navClickListener = new ThirdAppsNavClickListener(this);
    
    private View.OnClickListener backClickListener = new ThirdAppsBackClickListener(this);
    
    private View.OnClickListener retryClickListener = new ThirdAppsRetryClickListener(this);
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if (container == null) {
			return null;
		}
		
		// Built once; while this.container is set, later calls reuse the same WebView and its
		// page.
		if (this.container == null) {
			activity = getActivity();
			context = getActivity().getBaseContext();
			
			this.container = (ViewGroup)getActivity().getLayoutInflater().inflate(R.layout.third_apps_frame, 
					null);
			
			personalTitleBar = (PersonalTitleBar)this.container.findViewById(R.id.personal_titlebar);
			
			thirdaryTitleBar = (ThirdaryTitleBar)this.container.findViewById(R.id.thirdary_titlebar);

			webView = (WebView)this.container.findViewById(R.id.webview);
	        
	        errorView = (ConnectErrorView)this.container.findViewById(R.id.tips_no_connection);
	        
	        WebSettings settings = webView.getSettings();
	        // JavaScript is enabled for the hosted page, while database storage is turned off.
	        settings.setJavaScriptEnabled(true);
	        webView.getSettings().setDatabaseEnabled(false);
	        webView.setWebViewClient(new PageWebViewClient(this, (byte) 0));
	        webView.setDownloadListener(downloadListener);

	        // The personal title bar, whose navigation handler casts the activity to
	        // VideoActivity, is shown only inside VideoActivity; inside ThirdAppsActivity the
	        // secondary bar with a back button is shown instead. Any other host leaves both bars
	        // as the layout set them.
	        if (activity instanceof VideoActivity) {
				personalTitleBar.setVisibility(View.VISIBLE);
				thirdaryTitleBar.setVisibility(View.GONE);
			} else if (activity instanceof ThirdAppsActivity) {
				personalTitleBar.setVisibility(View.GONE);
				thirdaryTitleBar.setVisibility(View.VISIBLE);
			}
			personalTitleBar.reset();
			personalTitleBar.setOnClickListener(navClickListener);
			thirdaryTitleBar.setOnClickListener(backClickListener);
			errorView.setOnClickListener(retryClickListener);
		}
		
        return super.onCreateView(inflater, container, savedInstanceState);
	}
	
    final void loadHomePage() {
    	// Both flags are cleared before loading so that a previous failure or finished load does
    	// not carry over; the error view is hidden and the loading state shown.
    	loadError = false;
    	pageLoaded = false;
        errorView.hide();
        setLoading(true);
        webView.loadUrl("http://wap.example/static/img/vsapp/nativeappvideoanroid.html");
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// make the web page
		
        if (!pageLoaded) {
        	// Skipped while pageLoaded is true, so the page is not requested again.
        	loadHomePage();
        }
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Asks the handler to notify listener through onFragmentEvent once the view is gone.
		handler.sendEmptyMessage(-10000);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	 /**
	  * Initialized at construction, so this listener exists before onCreateView registers it on
	  * the WebView.
	  */
	 private DownloadListener downloadListener = new ThirdAppsDownloadListener(this);
}
