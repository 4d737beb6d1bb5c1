/*
 * Handles the reply to the access-token request for PushRegisterService. When the reply has
 * access_token, it sends the token to the service's handler as message code 1, which PushHandler
 * passes to handleToken. That path returns without calling finish. Network exceptions, and every
 * other success outcome, end with finish.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;
import com.baidu.video.push.PushRegisterService;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public final class TokenCallback
                implements HttpCallBack {

    final PushRegisterService service;

    public TokenCallback(PushRegisterService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(BaseDataTask dataTask, HttpResponse response) {
        try {
            PushRegisterService.traceCallback();
            String json = ResponseReader.read(response);
            JSONObject result = new JSONObject(json);
            // A reply without access_token, or one that cannot be read or parsed, dispatches
            // nothing and tells the push handler to finish.
            if (result.has("access_token")) {
                String token = result.getString("access_token");
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = token;
                PushRegisterService.getHandler(this.service).dispatch(message);
                return;
            }
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        }
        PushRegisterService.getHandler(this.service).finish();
    }

    @Override
    public final void onException(BaseDataTask dataTask, EXCEPTION_TYPE type, Exception ex) {
        PushRegisterService.traceCallback();
        PushRegisterService.getHandler(this.service).finish();
    }

    @Override
    public final void onStart() {
        PushRegisterService.traceCallback();
    }

}
