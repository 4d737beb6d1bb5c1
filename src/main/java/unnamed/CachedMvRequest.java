/*
 * Requests one page of MV entries from the adnativemv endpoint, filtered by the conditions
 * selected in MvFilter. The query carries the page window (beg/end), one parameter per selected
 * condition and a sort order. createRequest stores the final URL, and that URL also serves as the
 * key for the first-page cache. onStart can fill the first page from that cache, and onResponse
 * parses the network reply into the same MvFilter. The first page is the one where both endIndex
 * and mode are 0.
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

public class CachedMvRequest extends HttpTask {
    private static final String TAG = CachedMvRequest.class.getSimpleName();
    private Context context2;
    private NavMenu cacheInfo;
    private MvFilter pageInfo;
    private String songer;
    private String url;

    public CachedMvRequest(Context context, TaskListener listener, String songer, MvFilter page2) {
        super(context, listener);
        this.context2 = context;
        this.songer = songer;
        this.cacheInfo = (NavMenu) NavMenuProvider.create(this.context2);
        this.pageInfo = page2;
    }

    @Override
    public final void onStart() {
        // The first page is served from the cache while the request runs
        if (this.pageInfo.getEndIndex() == 0
                && this.pageInfo.getMode() == 0) {
            // The lookup key is the url field, which only createRequest assigns, so a cached page
            // is found only after createRequest has built the same URL.
            String str2 = DatabaseDataSource.getInstance().getValue(
                    this.url);
            if (str2 != null) {
                try {
                    this.pageInfo.parseMvList(new JSONObject(str2), 1);
                    // Because TaskCallback also calls onSuccess after a successful network
                    // response, the listener can be notified twice for the first page: once from
                    // the cache and once from the network.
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
        // For example endIndex 20 and getNextEnd() 40 give beg=20 and end=40.
        arrayList.add(new BasicNameValuePair("beg", "" + this.pageInfo
                .getEndIndex()));
        arrayList.add(new BasicNameValuePair("end", "" + this.pageInfo
                .getNextEnd()));
        ArrayList conds = this.pageInfo.getConds();
        if (conds != null) {
            for (int i = 0; i < conds.size(); i++) {
                FilterCondition2 filterCondition2 = (FilterCondition2) conds
                        .get(i);
                // Conditions that are null or have no selected option add no parameter; each
                // selected one adds its field name with the encoded term.
                if (filterCondition2 != null) {
                    FilterOption selectedValue = filterCondition2
                            .getSelectedValue();
                    if (selectedValue != null) {
                        arrayList.add(new BasicNameValuePair(
                                ((FilterCondition2) conds.get(i)).field,
                                KeywordEncoder.encode(selectedValue.term)));
                    }
                }
            }
        }
        // With no orders, the sort falls back to pubtime and is written back to the filter, so
        // later reads of the keyword match what was sent.
        if (this.pageInfo.getOrders().size() > 0) {
            arrayList.add(new BasicNameValuePair("order", this.pageInfo
                    .getKeyword()));
        } else {
            arrayList.add(new BasicNameValuePair("order", "pubtime"));
            this.pageInfo.setKeyword("pubtime");
        }
        // The full URL is kept so the response handler can store the body under the same key that
        // onStart reads.
        this.url = url + "?" + ParamFormatter.buildQuery(arrayList);
        Log.e("mURL", this.url);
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
            // The page position is captured before parsing, so the first-page check refers to the
            // page that was requested even if parsing moves it.
            int endIndex = this.pageInfo.getEndIndex();
            int mode = this.pageInfo.getMode();
            this.pageInfo.parseMvList(jSONObject, 2);
            if (endIndex == 0 && mode == 0) {
                // Only a non-empty first page is stored, so an empty reply never replaces a cached
                // list.
                if (this.pageInfo.getMvs().size() > 0) {
                    DatabaseWriter.getInstance().putTaskCache(this.url, str);
                }
            }
        } catch (Exception e) {
            // Returning false keeps TaskCallback from calling the listener's onSuccess after a
            // parse failure.
            getCallBack().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            return false;
        }
        RequestTimer.endTime = System.currentTimeMillis();
        return true;
    }
}
