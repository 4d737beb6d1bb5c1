/*
 * Reports an HTTP load for one url back to a PlayController. An exception posts message 100,
 * success sends message 1 with the url to its UI handler, and start does nothing.
 */
package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import org.apache.http.HttpResponse;

final class HttpLoadCallback implements HttpCallBack
{

    final PlayController owner;
    private final String url;

    HttpLoadCallback(PlayController playController, String s)
    {
        owner = playController;
        url = s;
    }

    public final void onStart()
    {
    }

    public final void onException(BaseDataTask basedatatask, EXCEPTION_TYPE exception_type, Exception exception)
    {
        owner.postMessage(100);
    }

    public final void onSuccess(BaseDataTask basedatatask, HttpResponse httpresponse)
    {
        owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(1, url));
    }
}
