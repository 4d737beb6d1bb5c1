/*
 * Requests one page of MV entries for a singer from the adnativemv endpoint. The query carries the
 * page window (beg/end) and the encoded singer name, and the final URL doubles as the cache key.
 * onStart can fill the first page from that cache. onResponse parses the network reply into the
 * MvFilter and stores a non-empty first page.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NativeMvRequest extends HttpTask {
    private static final String TAG = NativeMvRequest.class.getSimpleName();
    private MvFilter pageInfo;
    private String songer;
    private String url;

    public NativeMvRequest(Context context, TaskListener listener,
                           MvFilter page2, String songer) {
        super(context, listener);
        this.pageInfo = page2;
        this.songer = songer;
    }

    @Override
    public final void onStart() {
        // The first page is served from the cache while the request runs
        if (this.pageInfo.getEndIndex() == 0
                && this.pageInfo.getMode() == 0) {
            // The cache key is the url field, which is set only in createRequest, so the lookup
            // can only match after that URL has been built.
            String str2 = DatabaseDataSource.getInstance().getValue(
                    this.url);
            if (str2 != null) {
                try {
                    this.pageInfo.parseMvList(new JSONObject(str2), 1);
                    // The listener may be told of success here and again after the network reply,
                    // because TaskCallback calls onSuccess when onResponse returns true.
                    this.listener.onSuccess();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final HttpUriRequest createRequest() {
        String url = ServerUrls.baseUrl + "/adnativemv/";
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("beg", "" + this.pageInfo
                .getEndIndex()));
        arrayList.add(new BasicNameValuePair("end", "" + this.pageInfo
                .getNextEnd()));
        // The singer name is passed through KeywordEncoder before it becomes a query value.
        arrayList.add(new BasicNameValuePair("songer", KeywordEncoder
                .encode(this.songer)));
        // The stored URL is the key onResponse writes the first page under, and the one onStart
        // reads back.
        this.url = url + "?" + ParamFormatter.buildQuery(arrayList);
        Log.d("mURL", this.url);
        this.request = new HttpGet(this.url);
        this.request.addHeader("Accept-Encoding", "gzip");
        this.request.addHeader("User-Agent", "bdvideo_android_phone");
        return this.request;
    }

    @Override
    public final boolean onResponse(HttpResponse httpResponse) {
        RequestTimer.startTime = System.currentTimeMillis();
        try {
            String str = ResponseReader.readBody(httpResponse);
            JSONObject jSONObject = new JSONObject(str);
            // Captured before parseMvList, so the first-page test reflects the requested page.
            int endIndex = this.pageInfo.getEndIndex();
            int mode = this.pageInfo.getMode();
            this.pageInfo.parseMvList(jSONObject, 2);
            if (endIndex == 0 && mode == 0) {
                // An empty first page is not stored, so it cannot replace an earlier cached list.
                if (this.pageInfo.getMvs().size() > 0) {
                    DatabaseWriter.getInstance().putTaskCache(this.url, str);
                }
            }
        } catch (Exception e) {
            // Returning false after reporting the parse failure stops TaskCallback from calling
            // onSuccess.
            getCallBack().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            return false;
        }
        RequestTimer.endTime = System.currentTimeMillis();
        return true;
    }
}
