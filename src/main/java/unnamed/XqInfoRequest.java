/*
 * Loads the details of one singer by id into a Singer object. buildRequest appends the singer's id
 * to the xqinfo URL and stores the result in url. onStart replays a cached body under that URL
 * when the singer's index is 0, and onResponse saves every successfully parsed reply there.
 * updateFrom receives 1 for cached data and 2 for network data.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class XqInfoRequest extends HttpTask
{
  private static final String TAG = XqInfoRequest.class.getSimpleName();
  /**
   * Cache key shared by onStart and onResponse; only buildRequest sets it to the full request URL.
   */
  private String url = "";
  private Singer xqInfo;

  public XqInfoRequest(Context paramContext, TaskListener paramTaskListener, Singer paramXqInfoData)
  {
    super(paramContext, paramTaskListener);
    this.xqInfo = paramXqInfoData;
  }

  // Loads the cached details before the network request runs
  @Override
  public final void onStart()
  {
    // Only index 0 reads the cache; other indexes wait for the network reply.
    if (this.xqInfo.getIndex() == 0)
    {
      String str1 = DatabaseDataSource.getInstance().getValue(this.url);
      if (str1 != null)
      {
        try
        {
          JSONObject localJSONObject = new JSONObject(str1);
          this.xqInfo.updateFrom(localJSONObject, 1);
          BaseActivity.notifyDataChanged();
        }
        catch (Exception localException)
        {
        }
      }
    }
  }

  @Override
  public final HttpUriRequest buildRequest()
  {
    String str1 = new StringBuilder(String.valueOf(ServerUrls.baseUrl)).append("/xqinfo/?worktype=adnativesonger&").toString();
    HttpUriRequest localHttpUriRequest;
    if (str1 == null)
    {
      localHttpUriRequest = null;
    }
    else
    {
      ArrayList localArrayList = new ArrayList();
      // The id is the only formatted parameter and follows the fixed worktype one. For example, id
      // 42 is appended after the ampersand already in the base.
      BasicNameValuePair localBasicNameValuePair = new BasicNameValuePair("id", "" + this.xqInfo.getId());
      localArrayList.add(localBasicNameValuePair);
      this.url = new StringBuilder(String.valueOf(str1)).append(ParamFormatter.format(localArrayList)).toString();
      Log.d("mURL", this.url);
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
    RequestTimer.startTime = System.currentTimeMillis();
    try
    {
      String str1 = ResponseReader.read(paramHttpResponse);
      JSONObject localJSONObject = new JSONObject(str1);
      this.xqInfo.updateFrom(localJSONObject, 2);
      // Unlike in the list requests, the body is cached unconditionally once updateFrom succeeds,
      // whatever the index.
      DatabaseWriter.getInstance().putTaskCache(this.url, str1);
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
