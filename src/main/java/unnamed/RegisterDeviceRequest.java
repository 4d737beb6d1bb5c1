/*
 * Builds a POST that registers the device with the message server, sending the device id and
 * whether this is the first launch as query parameters. The request is built once and cached in
 * httpRequest. deviceId and firstLaunch must therefore be set before the first buildRequest call,
 * because later changes are not sent.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public final class RegisterDeviceRequest extends BaseDataTask
{
  public String deviceId;
  public boolean firstLaunch;

  public RegisterDeviceRequest(HttpCallBack paramHttpListener)
  {
    super(paramHttpListener);
  }

  @Override
  public final HttpUriRequest buildRequest()
  {
    if (this.httpRequest == null)
    {
      ArrayList localArrayList = new ArrayList();
      BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair("qt", "r");
      localArrayList.add(localBasicNameValuePair1);
      BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair("did", this.deviceId);
      localArrayList.add(localBasicNameValuePair2);
      BasicNameValuePair localBasicNameValuePair3 = new BasicNameValuePair("ap", "video_android");
      localArrayList.add(localBasicNameValuePair3);
      BasicNameValuePair localBasicNameValuePair4 = new BasicNameValuePair("os", "android");
      localArrayList.add(localBasicNameValuePair4);
      // st is 1 on first launch and 0 otherwise.
      BasicNameValuePair localBasicNameValuePair5 = new BasicNameValuePair("st", this.firstLaunch ? "1" : "0");
      localArrayList.add(localBasicNameValuePair5);
      BasicNameValuePair localBasicNameValuePair6 = new BasicNameValuePair("mc", "514");
      localArrayList.add(localBasicNameValuePair6);
      // All parameters travel in the query string of messageUrl.
      String str2 = new StringBuilder(String.valueOf(ServerUrls.messageUrl)).append("?").append(ParamFormatter.format(localArrayList)).toString();
      this.httpRequest = new HttpPost(str2);
    }
    return this.httpRequest;
  }
}
