/*
 * Requests the filter conditions for the singer list and passes the parsed JSON to
 * SingerList.parseConditions. buildRequest sends a fixed GET whose URL takes nothing from the
 * fields. onResponse reports read or parse errors to the listener as parse failures.
 */
package unnamed;

import android.content.Context;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

public final class CondsRequest extends HttpTask
{
  private static final String TAG = CondsRequest2.class.getSimpleName();
  private String url;
  private String keyword;
  private NavMenu condsInfo;
  /**
   * Receives the parsed conditions; it is the only field onResponse uses.
   */
  private SingerList condsListener;

  public CondsRequest(Context paramContext, TaskListener paramTaskListener, String paramString, SingerList paramIFilterList)
  {
    super(paramContext, paramTaskListener);
    this.keyword = paramString;
    // The result of NavMenuProvider.create is cast to NavMenu, so any other type makes the
    // constructor throw ClassCastException.
    this.condsInfo = ((NavMenu)NavMenuProvider.create(this.context));
    this.condsListener = paramIFilterList;
  }

  @Override
  public final HttpUriRequest buildRequest()
  {
    String str3 = new StringBuilder(String.valueOf(ServerUrls.baseUrl)).append("/conds/?worktype=adnativesonger").toString();
    HttpUriRequest localHttpUriRequest;
    if (str3 == null)
    {
      localHttpUriRequest = null;
    }
    else
    {
      this.url = str3;
      HttpGet localHttpGet = new HttpGet(this.url);
      this.httpRequest = localHttpGet;
      this.httpRequest.addHeader("Accept-Encoding", "gzip");
      this.httpRequest.addHeader("User-Agent", "bdvideo_android_phone");
      localHttpUriRequest = this.httpRequest;
    }
    return localHttpUriRequest;
  }

  @Override
  public final boolean onResponse(HttpResponse paramHttpResponse)
  {
    // startTime is set on every response, but endTime is set only when parsing succeeds.
    RequestTimer.startTime = System.currentTimeMillis();
    try
    {
      String str1 = ResponseReader.read(paramHttpResponse);
      JSONObject localJSONObject = new JSONObject(str1);
      this.condsListener.parseConditions(localJSONObject);
    }
    catch (Exception localException)
    {
      getListener().notifyFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
      return false;
    }
    RequestTimer.endTime = System.currentTimeMillis();
    return true;
  }
}
