/*
 * Runs a keyword search against a fixed search host and parses the JSON reply into a
 * ResultCollection. buildRequest takes the keyword from the collection, encodes it with
 * KeywordEncoder and adds fixed client parameters. onResponse reads the body, decodes it with
 * JsonDecoder and hands the JSONObject to parse. Errors in reading, decoding or parsing are
 * printed, reported to the listener as parse failures, and end with false.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class SearchRequest extends HttpTask
{
  private static final String TAG = VideoSearchRequest.class.getSimpleName();
  /**
   * Source of the keyword and target of the parsed results; it must be non-null before
   * buildRequest calls getKeyword on it.
   */
  private ResultCollection searchParams = null;

  public SearchRequest(TaskListener paramTaskListener, ResultCollection paramSearchPager)
  {
    super(paramTaskListener);
    this.searchParams = paramSearchPager;
  }

  @Override
  public final HttpUriRequest buildRequest()
  {
    ArrayList localArrayList = new ArrayList();
    // No paging parameters are sent, so the query depends only on the keyword.
    BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair("ie", "utf-8");
    localArrayList.add(localBasicNameValuePair1);
    BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair("md", "android");
    localArrayList.add(localBasicNameValuePair2);
    BasicNameValuePair localBasicNameValuePair3 = new BasicNameValuePair("app", "mv");
    localArrayList.add(localBasicNameValuePair3);
    BasicNameValuePair localBasicNameValuePair4 = new BasicNameValuePair("ct", "1459617792");
    localArrayList.add(localBasicNameValuePair4);
    BasicNameValuePair localBasicNameValuePair5 = new BasicNameValuePair("word", KeywordEncoder.encode(this.searchParams.getKeyword()));
    localArrayList.add(localBasicNameValuePair5);
    String str2 = new StringBuilder(String.valueOf("http://search.host.example/")).append("/app?").append(ParamFormatter.format(localArrayList))
        .toString();
    HttpGet localHttpGet = new HttpGet(str2);
    this.httpRequest = localHttpGet;
    this.httpRequest.addHeader("Accept-Encoding", "gzip");
    this.httpRequest.addHeader("User-Agent", "bdvideo_android_phone");
    return this.httpRequest;
  }

  @Override
  public final boolean onResponse(HttpResponse paramHttpResponse)
  {
    boolean bool = false;
    RequestTimer.startTime = System.currentTimeMillis();
    try
    {
      // The loop only builds header strings. It does not change the response.
      // The body is read as UTF-8 to match ie=utf-8. It must pass through JsonDecoder before JSON
      // parsing.
      String str1 = ResponseReader.read(paramHttpResponse, "UTF-8");
      JSONObject localJSONObject = new JSONObject(JsonDecoder.decode(str1));
      this.searchParams.parse(localJSONObject);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      getListener().notifyFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
      // bool is never changed, so every failure returns false.
      return bool;
    }
    RequestTimer.endTime = System.currentTimeMillis();
    return true;
  }
}
