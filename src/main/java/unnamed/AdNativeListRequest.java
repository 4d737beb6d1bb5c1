/*
 * Fetches one page of the singer list, with its filters, and feeds it into a SingerList. onStart
 * may first replay a cached JSON body for the first page so the screen fills before the network
 * reply. buildRequest composes the query from the list's offset, page end, selected filter values
 * and first-character filter, and stores the full URL in url. onResponse parses the reply into the
 * same SingerList and, for a non-empty first page, saves the body under that URL, so url is the
 * cache key shared by all three methods.
 */
package unnamed;

import android.util.Log;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AdNativeListRequest extends HttpTask
{
  private static final String TAG = AdNativeListRequest.class.getSimpleName();
  private String url;
  /**
   * List that supplies the offset, page end, filters and mode for the query, and receives parsed
   * singers from both the cache and the network.
   */
  private SingerList singerList;

  public AdNativeListRequest(TaskListener paramTaskListener, SingerList paramIAdNativeDatas)
  {
    super(paramTaskListener);
    this.singerList = paramIAdNativeDatas;
  }

  // Loads the cached first page before the network request runs
  @Override
  public final void onStart()
  {
    // Only the first page (next offset 0) in mode 0 is read from cache, which matches the
    // condition under which onResponse writes it.
    if ((this.singerList.getNextOffset() == 0) && (this.singerList.getMode() == 0))
    {
      // The key is the url field, which only buildRequest assigns; until buildRequest runs it is
      // still null.
      String str1 = DatabaseDataSource.getInstance().getValue(this.url);
      if (str1 != null)
      {
        try
        {
          JSONObject localJSONObject = new JSONObject(str1);
          // Flag 1 marks this parse as coming from cache; onResponse passes 2 for network data.
          this.singerList.parseSingers(localJSONObject, 1);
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
    ArrayList localArrayList = new ArrayList();
    String str2 = new StringBuilder(String.valueOf(ServerUrls.baseUrl)).append("/adnativesonger/").toString();
    int i = this.singerList.getNextOffset();
    // beg and end bound the requested range: a next offset of 20 and a page end of 40 send beg 20
    // and end 40.
    BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair("beg", "" + i);
    localArrayList.add(localBasicNameValuePair1);
    int j = this.singerList.getPageEnd();
    BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair("end", "" + j);
    localArrayList.add(localBasicNameValuePair2);
    FilterCondition[] arrayOfFilterCondition = this.singerList.getConditions();
    if (arrayOfFilterCondition != null)
      for (int k = 0; k < arrayOfFilterCondition.length; k++)
        if (arrayOfFilterCondition[k] != null)
        {
          FilterCondition localFilterCondition = arrayOfFilterCondition[k];
          FilterValue localFilterValue;
          // A condition contributes only when its selected index falls inside values. With 3
          // values, selected 2 sends values[2].term under the condition's field, while selected 3
          // adds nothing.
          if ((localFilterCondition.values != null) && (localFilterCondition.values.length > localFilterCondition.selected))
            localFilterValue = localFilterCondition.values[localFilterCondition.selected];
          else
            localFilterValue = null;
          if (localFilterValue != null)
          {
            String str13 = arrayOfFilterCondition[k].field;
            String str14 = localFilterValue.term;
            BasicNameValuePair localBasicNameValuePair3 = new BasicNameValuePair(str13, KeywordEncoder.encode(str14));
            localArrayList.add(localBasicNameValuePair3);
          }
        }
    // The filter # is replaced by a fixed escaped string in firstchar; any other filter value is
    // sent unchanged.
    if (this.singerList.getCurrentFilter().equals("#"))
    {
      BasicNameValuePair localBasicNameValuePair4 = new BasicNameValuePair("firstchar", "\u5176\u5b83");
      localArrayList.add(localBasicNameValuePair4);
    }
    else
    {
      String str4 = this.singerList.getCurrentFilter();
      BasicNameValuePair localBasicNameValuePair5 = new BasicNameValuePair("firstchar", str4);
      localArrayList.add(localBasicNameValuePair5);
    }
    // The full URL is kept in url because onStart and onResponse also use it as the cache key.
    this.url = new StringBuilder(String.valueOf(str2)).append("?").append(ParamFormatter.format(localArrayList)).toString();
    Log.e("mURL", this.url);
    HttpGet localHttpGet = new HttpGet(this.url);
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
      // Offset and mode are read before parseSingers, so the cache decision below uses the values
      // the request was built with.
      int i = this.singerList.getNextOffset();
      int j = this.singerList.getMode();
      String str1 = ResponseReader.read(paramHttpResponse);
      JSONObject localJSONObject = new JSONObject(str1);
      this.singerList.parseSingers(localJSONObject, 2);
      // Only a non-empty first page in mode 0 is cached, so an empty reply never replaces the
      // stored body.
      if ((i == 0) && (j == 0) && (this.singerList.getSingers().size() > 0))
      {
        DatabaseWriter.getInstance().putTaskCache(this.url, str1);
      }
    }
    catch (Exception localException)
    {
      // Any read or parse error is reported to the listener as a parse failure. The method then
      // returns false and leaves RequestTimer.endTime unchanged.
      getListener().notifyFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
      return false;
    }
    RequestTimer.endTime = System.currentTimeMillis();
    return true;
  }
}
