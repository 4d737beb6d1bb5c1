/*
 * Handles the reply to a device registration request for PushRegisterService. On success it parses
 * the body into a status object. When the status index is 0 and the task was a
 * RegisterDeviceRequest, it stores the registration time and device id and ends the first-boot
 * state. Every outcome, whether success, parse failure or network exception, ends by telling the
 * service's handler to finish.
 */
package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.video.push.PushRegisterService;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.apache.http.HttpResponse;

public final class RegisterCallback
                implements HttpCallBack {

    final PushRegisterService service;

    public RegisterCallback(PushRegisterService service) {
        this.service = service;
    }

    @Override
    public final void onStart() {
        PushRegisterService.traceCallback();
    }

    @Override
    public final void onSuccess(BaseDataTask dataTask, HttpResponse response) {
        try {
            PushRegisterService.traceCallback();
            JsonParser parser = new JsonParser();
            String data = ResponseReader.read(response);
            // A null status would throw at the check below and be caught by the Throwable branch,
            // so finish still runs.
            PositionHolder status = (PositionHolder) parser.parse(data, PositionHolder.class);
            // Remember the registration only when the server reports success
            if (status.getIndex() == 0 && (dataTask instanceof RegisterDeviceRequest)) {
                PushRegisterService.getPushPrefs(this.service).setPushRegisteredTime(System.currentTimeMillis());
                // The instanceof check guards this cast; the id comes from the original request,
                // and a registration ends the first launch.
                RegisterDeviceRequest request = (RegisterDeviceRequest) dataTask;
                PushRegisterService.getPushPrefs(this.service).setPushRegisteredUserId(request.deviceId);
                PushRegisterService.getPushPrefs(this.service).markFirstBootDone();
            }
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (NoSuchFieldError ne) {
        } catch (Throwable ht) {
            ht.printStackTrace();
        }
        // Reached after every branch of the try, so the handler is finished whether or not
        // registration was recorded.
        PushRegisterService.getHandler(this.service).finish();
    }

    @Override
    public final void onException(BaseDataTask dataTask, HttpCallBack.EXCEPTION_TYPE type, Exception ex) {
        PushRegisterService.traceCallback();
        PushRegisterService.getHandler(this.service).finish();
    }
}
