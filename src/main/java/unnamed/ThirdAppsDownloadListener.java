/*
 * When the third-apps web view starts a download, this opens the URL with an ACTION_VIEW intent
 * instead of downloading it; the other download details are ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of the third-apps page to the app that views its URL.
 */
final class ThirdAppsDownloadListener implements DownloadListener {
	private final ThirdAppsFragment fragment;

	ThirdAppsDownloadListener(ThirdAppsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
