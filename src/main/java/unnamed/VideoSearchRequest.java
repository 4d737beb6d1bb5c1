/*
 * Requests one page of video search results and parses them into a SearchPager. buildRequest reads
 * the keyword, the count already loaded and the page size from the pager, so the query follows the
 * pager's current state. onResponse reads the body as UTF-8, runs it through JsonDecoder and
 * passes the JSONObject to the pager.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VideoSearchRequest extends HttpTask
{
  private static final String TAG = VideoSearchRequest.class.getSimpleName();
  /**
   * Assigned only by the constructor and used by both buildRequest and onResponse.
   */
  private SearchPager searchInfo;

  @Override
  public final HttpUriRequest buildRequest()
  {
    ArrayList localArrayList = new ArrayList();
    BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair("md", "android");
    localArrayList.add(localBasicNameValuePair1);
    BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair("ct", "905969664");
    localArrayList.add(localBasicNameValuePair2);
    String str1 = KeywordEncoder.encode(this.searchInfo.getKeyword());
    BasicNameValuePair localBasicNameValuePair3 = new BasicNameValuePair("word", str1);
    localArrayList.add(localBasicNameValuePair3);
    BasicNameValuePair localBasicNameValuePair4 = new BasicNameValuePair("ie", "utf-8");
    localArrayList.add(localBasicNameValuePair4);
    BasicNameValuePair localBasicNameValuePair5 = new BasicNameValuePair("jsonFn", "videoJson");
    localArrayList.add(localBasicNameValuePair5);
    // pn carries getLoadedCount, so a count of 20 gives pn 20. rn carries the static default page
    // size and ty the pager's own page size.
    String str2 = "" + this.searchInfo.getLoadedCount();
    BasicNameValuePair localBasicNameValuePair6 = new BasicNameValuePair("pn", str2);
    localArrayList.add(localBasicNameValuePair6);
    String str3 = "" + SearchPager.defaultPageSize();
    BasicNameValuePair localBasicNameValuePair7 = new BasicNameValuePair("rn", str3);
    localArrayList.add(localBasicNameValuePair7);
    String str4 = "" + this.searchInfo.getPageSize();
    BasicNameValuePair localBasicNameValuePair8 = new BasicNameValuePair("ty", str4);
    localArrayList.add(localBasicNameValuePair8);
    String str5 = String.valueOf(ServerUrls.videoHost);
    String str6 = new StringBuilder(str5).append("/app?").append(ParamFormatter.format(localArrayList)).toString();
    HttpGet localHttpGet = new HttpGet(str6);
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
      // The body is read explicitly as UTF-8, matching the ie=utf-8 parameter sent.
      String str3 = ResponseReader.read(paramHttpResponse, "UTF-8");
      // JsonDecoder.decode runs before the JSONObject constructor, so a body it cannot turn into
      // JSON ends in the catch below.
      JSONObject localJSONObject = new JSONObject(JsonDecoder.decode(str3));
      this.searchInfo.parse(localJSONObject);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      getListener().notifyFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
      // The listener is told of a parse failure and endTime keeps its last value.
      return bool;
    }
    RequestTimer.endTime = System.currentTimeMillis();
    return true;
  }

  /**
   * searchInfo holds the keyword and paging the request is built from, and takes the reply.
   */
  protected VideoSearchRequest(TaskListener paramTaskListener, SearchPager paramSearchPager)
  {
    super(paramTaskListener);
    this.searchInfo = paramSearchPager;
  }
}
