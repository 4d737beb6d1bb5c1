/*
 * Routes push messages to PushRegisterService by message code: 1 passes the token string to
 * handleToken, 2 passes push data to handlePushData, and 3 stops the service; other codes are
 * ignored. TokenCallback posts code 1 with the access token as obj. Codes 1 and 2 call toString on
 * obj, so those messages need a non-null obj.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.push.PushRegisterService;

public final class PushHandler
                extends BaseMessageHandler {

    final PushRegisterService service;

    public PushHandler(PushRegisterService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PushRegisterService.handleToken(this.service, message.obj.toString());
                break;
            case 2:
                PushRegisterService.handlePushData(this.service, message.obj.toString());
                break;
            case 3:
                this.service.stopSelf();
                break;

            default:
                break;
        }
    }
}
