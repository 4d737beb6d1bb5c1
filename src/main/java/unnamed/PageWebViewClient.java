/*
 * A WebViewClient that writes load state into fields of its ThirdAppsFragment. An error sets
 * loadError and shows the error view. A finished load clears the loading state and sets pageLoaded
 * only when no error was seen.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Follows the third-apps page: the loading overlay ends when the page finishes, and a failed load
 * shows the error view (newer WebViews pass main-frame errors on to the int form).
 */
final class PageWebViewClient extends WebViewClient {
	private final ThirdAppsFragment fragment;

	PageWebViewClient(ThirdAppsFragment fragment, byte unused) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		fragment.setLoading(false);
		// onPageFinished also fires after a failed load, so this check keeps an error page from
		// counting as loaded.
		if (!fragment.loadError) {
			fragment.pageLoaded = true;
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		fragment.loadError = true;
		fragment.errorView.show();
	}
}
