/*
 * Base fragment whose onCreateView returns a retained container view. Before returning it, the
 * view is detached from any old parent, and a LoadingView is added to it lazily. The context and
 * container fields are never assigned here, so a subclass must set them first. With no container,
 * onCreateView returns null. releaseView detaches and empties the container and drops both view
 * references, so a later onCreateView has nothing to return until a subclass assigns a container
 * again.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.video.ui.widget.LoadingView;

public abstract class BaseLoadingFragment extends SafeFragment
{
	protected Context context;
	protected ViewGroup container;
	private LoadingView loadingView;
	protected FragmentEventListener listener;
	RelativeLayout.LayoutParams layoutParams;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (this.container != null)
		{
			// A view may have only one parent, so the container must leave its previous parent
			// before the framework attaches it again.
			if(this.container.getParent() != null)
			{
				((ViewGroup)this.container.getParent()).removeView(this.container);
			}
			
			if (loadingView == null)
			{
				addLoadingView();
			}
		}
		
		return this.container;
	}
	
	protected void addLoadingView()
	{
		// The layout params are built once and reused by every loading view added later.
		if (layoutParams == null)
		{
			// -1 is MATCH_PARENT for width and height, and rule 3 is RelativeLayout.BELOW, which
			// places the overlay under the title bar.
			layoutParams = new RelativeLayout.LayoutParams(-1, -1);
			layoutParams.addRule(3, com.baidu.mv.R.id.titlebar);
		}
		loadingView = new LoadingView(this.context);
		container.addView(loadingView);
		loadingView.setLayoutParams(layoutParams);
		loadingView.setLoading(false);
	}
	
	protected final void setLoading(final boolean loading)
	{
		// Does nothing until addLoadingView has run, and again after releaseView clears the
		// reference.
		if (loadingView != null)
		{
			loadingView.setLoading(loading);
		}
	}
	
	public final void setListener(final FragmentEventListener listener)
	{
		this.listener = listener;
	}
	
	public void releaseView()
	{
		if (container == null) return;
		if (container.getParent() != null)
		{
			((ViewGroup) container.getParent()).removeView(container);
		}
		
		container.removeAllViews();
		
		loadingView = null;
		container = null;
	}
}
