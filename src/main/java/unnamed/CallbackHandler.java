/*
 * Runs detection requests on the Looper thread that created it: NetDetectManager.detect posts what
 * 1 with a CallbackMessage, and handleMessage passes that message's callback to the owner's
 * NetworkHandler. Any other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 回调线程
 *
 */
final class CallbackHandler extends Handler {
    /**
     * 所属对象
     */
    final NetDetectManager owner;

    /*
     * (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1) {
            CallbackMessage localCallbackMessage = (CallbackMessage) paramMessage.obj;
            this.owner.networkHandler.detect(localCallbackMessage.callback);
        }
    }

    /**
     * 默认构造函数
     * 
     * @param networkDetector 网络探测
     */
    CallbackHandler(NetDetectManager networkDetector) {
        this.owner = networkDetector;
    }

}
