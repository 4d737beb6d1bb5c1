/*
 * Fetches the filter conditions for the adnativemv work type from the conds endpoint and passes
 * the parsed JSON to MvFilter.parseConditions. The URL is fixed, with no paging or cache.
 */
package unnamed;

import android.content.Context;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

public class CondsRequest2 extends HttpTask {
    private static final String TAG = CondsRequest2.class
            .getSimpleName();
    private NavMenu cacheInfo;
    private String songer;
    private String url;
    private MvFilter listener2;

    public CondsRequest2(Context context, TaskListener listener, String songer,
                         MvFilter listener2) {
        super(context, listener);
        this.songer = songer;
        this.cacheInfo = (NavMenu) NavMenuProvider.create(this.context);
        this.listener2 = listener2;
    }

    @Override
    public final HttpUriRequest createRequest() {
        // The request has no parameters besides the work type, so every call fetches the same
        // condition list.
        this.url = ServerUrls.baseUrl + "/conds/?worktype=adnativemv";
        this.request = new HttpGet(this.url);
        this.request.addHeader("Accept-Encoding", "gzip");
        this.request.addHeader("User-Agent", "bdvideo_android_phone");
        return this.request;
    }

    @Override
    public final boolean onResponse(HttpResponse httpResponse) {
        RequestTimer.startTime = System.currentTimeMillis();
        try {
            String reponseStr = ResponseReader.readBody(httpResponse);
            // The response body must be a single JSON object; anything else fails in the
            // JSONObject constructor and is reported as a parse failure.
            this.listener2.parseConditions(new JSONObject(reponseStr));
        } catch (Exception e) {
            // The failure is reported through the callback, and returning false keeps TaskCallback
            // from also reporting success.
            getCallBack().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            return false;
        }
        RequestTimer.endTime = System.currentTimeMillis();
        return true;
    }
}
