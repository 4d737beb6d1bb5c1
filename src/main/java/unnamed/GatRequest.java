/*
 * Builds a POST to the message server with the gat query type, client identifiers and a key
 * decoded at build time. The request is created once and kept in httpRequest, so every later
 * buildRequest call returns the same object.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public final class GatRequest extends BaseDataTask
{
  public GatRequest(HttpCallBack paramHttpListener)
  {
    super(paramHttpListener);
  }

  @Override
  public final HttpUriRequest buildRequest()
  {
    // The request is built only when none exists yet, so a reused task keeps its first request.
    if (this.httpRequest == null)
    {
      ArrayList localArrayList = new ArrayList();
      BasicNameValuePair localBasicNameValuePair1 = new BasicNameValuePair("qt", "gat");
      localArrayList.add(localBasicNameValuePair1);
      BasicNameValuePair localBasicNameValuePair2 = new BasicNameValuePair("ap", "video_android");
      localArrayList.add(localBasicNameValuePair2);
      BasicNameValuePair localBasicNameValuePair3 = new BasicNameValuePair("os", "android");
      localArrayList.add(localBasicNameValuePair3);
      String str1 = Base64Codec.decode("gzQKb6X3cQcr5XmigYYUt7uc");
      BasicNameValuePair localBasicNameValuePair4 = new BasicNameValuePair("ak", str1);
      localArrayList.add(localBasicNameValuePair4);
      // The parameters go in the query string of messageUrl, and no body is set on the POST.
      String str4 = new StringBuilder(String.valueOf(ServerUrls.messageUrl)).append("?").append(ParamFormatter.format(localArrayList)).toString();
      HttpPost localHttpPost = new HttpPost(str4);
      this.httpRequest = localHttpPost;
    }
    return this.httpRequest;
  }
}
