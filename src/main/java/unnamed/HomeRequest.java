/*
 * Loads the home page rankings into a RankingPager. buildRequest always requests the same
 * admvindex URL and stores it in url. onStart uses that URL to replay a cached body for page 1,
 * and onResponse uses it to save a fresh one. The page number does not enter the query, so every
 * page shares one URL and one cache entry.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class HomeRequest extends HttpTask
{
  private static final String TAG = HomeRequest.class.getSimpleName();
  private String url;
  /**
   * Holds the page, type and rankings that the caching checks consult, and receives both cached
   * and network data through loadPage.
   */
  private RankingPager cacheInfo;

  public HomeRequest(TaskListener paramTaskListener, RankingPager paramXdHomeDatas)
  {
    super(paramTaskListener);
    this.cacheInfo = paramXdHomeDatas;
  }

  // Loads the cached first page before the network request runs
  @Override
  public final void onStart()
  {
    // The cache is replayed for page 1 when the type is 0 or nothing has been loaded yet.
    if ((this.cacheInfo.getPage() == 1) && ((this.cacheInfo.getType() == 0) || (this.cacheInfo.getRankings().size() == 0)))
    {
      String str1 = DatabaseDataSource.getInstance().getValue(this.url);
      if (str1 != null)
      {
        try
        {
          // Mode 1 marks cached input; onResponse passes 2.
          this.cacheInfo.loadPage(str1, 1);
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
    String str1 = ServerUrls.baseUrl;
    ArrayList localArrayList = new ArrayList();
    BasicNameValuePair localBasicNameValuePair = new BasicNameValuePair("action", "admvindex");
    localArrayList.add(localBasicNameValuePair);
    String str3 = new StringBuilder(String.valueOf(str1)).append("/wisehome/?").append(ParamFormatter.format(localArrayList)).toString();
    this.url = str3;
    HttpGet localHttpGet = new HttpGet(str3);
    this.httpRequest = localHttpGet;
    this.httpRequest.addHeader("Accept-Encoding", "gzip");
    this.httpRequest.addHeader("User-Agent", "bdvideo_android_phone");
    return this.httpRequest;
  }

  @Override
  public final boolean onResponse(HttpResponse paramHttpResponse)
  {
    boolean k = true;
    RequestTimer.startTime = System.currentTimeMillis();
    try
    {
      // Page and type are captured before loadPage, so the cache check uses the request's values.
      int i = this.cacheInfo.getPage();
      int j = this.cacheInfo.getType();
      String str1 = ResponseReader.read(paramHttpResponse);
      this.cacheInfo.loadPage(str1, 2);
      // Only a non-empty page 1 of type 0 or 1 is saved. For example, type 2 on page 1 is never
      // cached, though onStart may still replay an entry when the rankings are empty.
      if ((i == 1) && ((j == 0) || (j == 1)) && (this.cacheInfo.getRankings().size() > 0))
      {
        DatabaseWriter.getInstance().putTaskCache(this.url, str1);
      }
    }
    catch (Exception localException)
    {
      getListener().notifyFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
      return false;
    }
    RequestTimer.endTime = System.currentTimeMillis();
    return k;
  }
}
