/*
 * Handles the HTTP reply for one sniff request and stores the page's html5 value on the loader. A
 * reply is dropped unless the loader has a context, the application controller is initialised and
 * the loader still holds this request's URL.
 */
package unnamed;

import com.baidu.video.VideoApplication;
import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.net.HttpResultCallback.HttpDownloaderResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class SnifferResultCallback implements HttpResultCallback {
    private final String url;
    final BigSiteSniffer loader;

    SnifferResultCallback(BigSiteSniffer bigSiteSniffer, String str) {
        this.loader = bigSiteSniffer;
        this.url = str;
    }

    @Override
    public final void onResult(HttpDownloaderResult httpDownloaderResult, String str, String str2) {
        // Ignore stale responses: only handle the URL the sniffer is still working on.
        if (this.loader.context != null && VideoApplication.getInstance().getController().initialized && this.url.equals(this.loader.url)) {
            // A failed download is logged with code 3 and the result name under downloaderResult,
            // but parsing still runs on whatever body arrived.
            if (httpDownloaderResult != HttpDownloaderResult.eSuccessful) {
                Map hashMap = new HashMap();
                hashMap.put("downloaderResult", String.valueOf(httpDownloaderResult));
                PushLogHelper.logNativeAd(this.loader.context, "bigsite_sniffer", this.url, 3, hashMap);
            }
            try {
                JSONObject jSONObject = new JSONObject(str2);
                // optString yields an empty string when the key is missing, so in that case
                // content is emptied rather than kept.
                str = jSONObject.optString("html5");
                this.loader.content = str;
            } catch (JSONException e) {
                // An unparseable body is logged with code 2 and leaves content unchanged;
                // reportResult still runs afterwards.
                PushLogHelper.logNativeAd(this.loader.context, "bigsite_sniffer", this.url, 2, null);
                e.printStackTrace();
            }
            this.loader.reportResult();
        }
    }
}
