/*
 * Fetches the hot search words with a fixed GET and loads the reply text into a SearchSuggestions
 * object. No cache is used. On a read or load error, the stack trace is printed, the listener is
 * told of a parse failure and false is returned.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class HotWordsRequest extends HttpTask
{
  private static final String TAG = HotWordsRequest.class.getSimpleName();
  /**
   * Receives the raw reply text through load, which does the parsing.
   */
  private SearchSuggestions hotWordsInfo;

  public HotWordsRequest(TaskListener paramTaskListener, SearchSuggestions paramHotWords)
  {
    super(paramTaskListener);
    this.hotWordsInfo = paramHotWords;
  }

  @Override
  public final HttpUriRequest buildRequest()
  {
    String str3 = new StringBuilder(String.valueOf(ServerUrls.baseUrl)).append("/wisehome/?action=admvhotwords").toString();
    HttpGet localHttpGet = new HttpGet(str3);
    this.httpRequest = localHttpGet;
    this.httpRequest.addHeader("Accept-Encoding", "gzip");
    this.httpRequest.addHeader("User-Agent", "bdvideo_android_phone");
    return this.httpRequest;
  }

  @Override
  public final boolean onResponse(HttpResponse paramHttpResponse)
  {
    RequestTimer.startTime = System.currentTimeMillis();
    try
    {
      String str2 = ResponseReader.read(paramHttpResponse);
      this.hotWordsInfo.load(str2);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      getListener().notifyFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
      return false;
    }
    // endTime is reached only after load succeeds.
    RequestTimer.endTime = System.currentTimeMillis();
    return true;
  }
}
