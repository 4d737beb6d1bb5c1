/*
 * Sends user feedback with device details to a fixed feedback endpoint. buildRequest turns the
 * label and value of a ConfigInfo into the content and contact parameters. It adds the app
 * version, device uuid, OS version and model, and puts all of them in the query string of a POST.
 * onResponse only checks that the reply body can be read.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackRequest extends HttpTask
{
  private static final String TAG = FeedbackRequest.class.getSimpleName();
  /**
   * Supplies the feedback text (label), the contact (value) and the Context used to get the uuid.
   */
  private ConfigInfo feedbackInfo;

  public FeedbackRequest(TaskListener paramTaskListener, ConfigInfo paramConfigInfo)
  {
    super(paramTaskListener);
    this.feedbackInfo = paramConfigInfo;
  }

  @Override
  public final HttpUriRequest buildRequest()
  {
    ArrayList localArrayList = new ArrayList();
    BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair("appname", "mvandroid");
    localArrayList.add(localBasicNameValuePair1);
    // The free-text fields, label and value, and the OS and model strings go through KeywordEncoder.
    // The version and uuid strings are added unencoded.
    String s2 = KeywordEncoder.encode(this.feedbackInfo.label);
    BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair("content", s2);
    localArrayList.add(localBasicNameValuePair2);
    String str1 = AppInfo.version;
    BasicNameValuePair localBasicNameValuePair3 = new BasicNameValuePair("appversion", str1);
    localArrayList.add(localBasicNameValuePair3);
    String s5 = ScreenUtils.getUuid(this.feedbackInfo.context);
    BasicNameValuePair localBasicNameValuePair4 = new BasicNameValuePair("uuid", s5);
    localArrayList.add(localBasicNameValuePair4);
    String str2 = KeywordEncoder.encode(ScreenUtils.getOsVersion());
    BasicNameValuePair localBasicNameValuePair5 = new BasicNameValuePair("os", str2);
    localArrayList.add(localBasicNameValuePair5);
    String str3 = KeywordEncoder.encode(this.feedbackInfo.value);
    BasicNameValuePair localBasicNameValuePair6 = new BasicNameValuePair("contact", str3);
    localArrayList.add(localBasicNameValuePair6);
    String str5 = KeywordEncoder.encode(ScreenUtils.getDeviceModel());
    BasicNameValuePair localBasicNameValuePair7 = new BasicNameValuePair("dev", str5);
    localArrayList.add(localBasicNameValuePair7);
    // All parameters travel in the query string; no entity is set on the POST here. Unlike the
    // other requests, no User-Agent header is added.
    String str6 = "http://feedback.host.example/feedback.php?" + ParamFormatter.format(localArrayList);
    HttpPost localHttpPost = new HttpPost(str6);
    this.httpRequest = localHttpPost;
    this.httpRequest.addHeader("Accept-Encoding", "gzip");
    return this.httpRequest;
  }

  @Override
  public final boolean onResponse(HttpResponse paramHttpResponse)
  {
    RequestTimer.startTime = System.currentTimeMillis();
    try
    {
      // The body is read and discarded, so success means only that reading did not throw.
      String str2 = ResponseReader.read(paramHttpResponse);
    }
    catch (Exception localException)
    {
      // The stack trace is printed and the listener gets a parse failure; false is returned and
      // endTime is not updated.
      localException.printStackTrace();
      getListener().notifyFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, localException);
      return false;
    }
    RequestTimer.endTime = System.currentTimeMillis();
    return true;
  }
}
