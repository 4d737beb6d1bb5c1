/*
 * Loads one page of a region's ranking list into a RegionRankings object. buildRequest puts the
 * region and page into the admvlist query and stores the URL in url. onStart replays a cached body
 * for page 1 under that URL, and onResponse saves a non-empty page 1 in mode 0. Because region and
 * page are part of the URL, each region has its own first-page cache entry.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class ListRequest extends HttpTask
{
  private static final String TAG = ListRequest.class.getSimpleName();
  private String url;
  private RegionRankings listInfo;

  public ListRequest(TaskListener paramTaskListener, RegionRankings paramXdRankingDatas)
  {
    super(paramTaskListener);
    this.listInfo = paramXdRankingDatas;
  }

  // Loads the cached first page before the network request runs
  @Override
  public final void onStart()
  {
    // The cache is read for page 1 when mode is 0 or no rankings are loaded yet. The key is url,
    // which only buildRequest assigns and which is null before it runs.
    if ((this.listInfo.getPage() == 1) && ((this.listInfo.getMode() == 0) || (this.listInfo.getRankings().size() == 0)))
    {
      String str1 = DatabaseDataSource.getInstance().getValue(this.url);
      if (str1 != null)
      {
        try
        {
          this.listInfo.loadPage(str1, 1);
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
    String str1 = new StringBuilder(String.valueOf(ServerUrls.baseUrl)).append("/wisehome/").toString();
    ArrayList localArrayList = new ArrayList();
    BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair("action", "admvlist");
    localArrayList.add(localBasicNameValuePair1);
    String str2 = this.listInfo.getRegion();
    BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair("req", str2);
    localArrayList.add(localBasicNameValuePair2);
    int i = this.listInfo.getPage();
    BasicNameValuePair localBasicNameValuePair3 = new BasicNameValuePair("page", new StringBuilder(String.valueOf(i)).toString());
    localArrayList.add(localBasicNameValuePair3);
    String str4 = new StringBuilder(String.valueOf(str1)).append("?").append(ParamFormatter.format(localArrayList)).toString();
    this.url = str4;
    HttpGet localHttpGet = new HttpGet(str4);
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
      // Page and mode are read before loadPage, so the cache decision reflects the request rather
      // than any change that parsing makes.
      int i = this.listInfo.getPage();
      int j = this.listInfo.getMode();
      String str1 = ResponseReader.read(paramHttpResponse);
      this.listInfo.loadPage(str1, 2);
      // Writes happen only in mode 0, a narrower condition than the read in onStart, and an empty
      // result never overwrites the cache.
      if ((i == 1) && (j == 0) && (this.listInfo.getRankings().size() > 0))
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
