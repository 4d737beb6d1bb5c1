/*
 * Receives the HTTP result of one sniff request. It stores the media URL in the sniffer's content
 * and then calls reportResult.
 */
package unnamed;

import com.baidu.video.net.HttpResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the gate endpoint's reply for one sniff: the "html5" field of the JSON body is the media
 * URL of pageUrl; a failed fetch or bad JSON gives an empty result.
 */
final class SnifferGateCallback implements HttpResultCallback {
	private final BigSiteSniffer loader;
	private final String pageUrl;

	SnifferGateCallback(BigSiteSniffer loader, String pageUrl) {
		this.loader = loader;
		this.pageUrl = pageUrl;
	}

	@Override
	public final void onResult(HttpDownloaderResult result, String url, String data) {
		// A reply for a page the sniffer has left is stale.
		if (this.loader.context == null || !this.pageUrl.equals(this.loader.url)) {
			return;
		}
		try {
			// optString gives "" when the field is missing, so a missing field and bad JSON both
			// report an empty result.
			this.loader.content = new JSONObject(data).optString("html5");
		} catch (JSONException e) {
			this.loader.content = "";
		}
		// reportResult runs only for the page the sniffer is still on, after content is set.
		this.loader.reportResult();
	}
}
