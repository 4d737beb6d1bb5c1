package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

/**
 * Forwards a task result to the owner's handler as what 1 or 2, then clears the owner's loading
 * flag after either outcome.
 */
final class RefreshCallbackAdapter implements TaskListener {
    final TaskQueueManager owner;

    RefreshCallbackAdapter(TaskQueueManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        //1: refresh success
        owner.handler.sendMessage(Message.obtain(owner.handler, 1, EXCEPTION_TYPE.NO_EXCEPTION));
        owner.loading = false;
    }

    @Override
    public final void onFailure(EXCEPTION_TYPE type) {
        //2: refresh failed
        owner.handler.sendMessage(Message.obtain(owner.handler, 2, type));
        owner.loading = false;
    }
}
