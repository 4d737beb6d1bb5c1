/*
 * Fetches search suggestions for a title from a suggestion service. The reply is JSONP: the JSON
 * object wrapped in a callback call. onResponse strips that wrapper and passes the object to
 * TagList.parseTags.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SuggestRequest extends HttpTask {
    private static final String TAG = "Search" + SuggestRequest.class.getSimpleName();
    private TagList suggestParams;

    /**
     * No context is passed, so HttpTask falls back to the application context.
     */
    public SuggestRequest(TaskListener listener, TagList param) {
        super(listener);
        this.suggestParams = param;
    }

    @Override
    public final HttpUriRequest createRequest() {
        String baseUrl = "http://nssug.baidu.com/su?";
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("prod", "mv_video"));
        arrayList.add(new BasicNameValuePair("ie", "utf-8"));
        arrayList.add(new BasicNameValuePair("wd", KeywordEncoder
                .encode(this.suggestParams.title)));
        // cb names the wrapper function that onResponse removes from the reply.
        arrayList.add(new BasicNameValuePair("cb", "suggestion"));
        baseUrl = baseUrl + ParamFormatter.buildQuery(arrayList);
        this.request = new HttpGet(baseUrl);
        this.request.addHeader("Accept-Encoding", "gzip");
        this.request.addHeader("User-Agent", "bdvideo_android_phone");
        return this.request;
    }

    @Override
    public final boolean onResponse(HttpResponse httpResponse) {
        RequestTimer.startTime = System.currentTimeMillis();
        try {
            String body = ResponseReader.readBody(httpResponse);
            StringBuilder message = new StringBuilder(
                    "onResponse: ")
                    .append(body);
            // Strip the JSONP callback wrapper around the JSON payload
            int indexOf = body.indexOf("(");
            // If either parenthesis is missing, the body is parsed as it is.
            if (indexOf != -1) {
                int lastIndexOf = body.lastIndexOf(")");
                if (lastIndexOf != -1) {
                    // For example, for the body suggestion({"q":"a"}) the '(' is at index 10, so
                    // the text from index 11 up to the last ')' is {"q":"a"}.
                    body = body.substring(indexOf + 1, lastIndexOf);
                }
            }
            this.suggestParams.parseTags(new JSONObject(body));
        } catch (Exception e) {
            // Returning false keeps TaskCallback from calling the listener's onSuccess.
            getCallBack().onFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            return false;
        }
        RequestTimer.endTime = System.currentTimeMillis();
        return true;
    }
}
