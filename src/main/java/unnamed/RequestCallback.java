package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

/**
 * Reports the primary request's result to the manager's handler: what 1 on success, and what 2
 * with the failure type on error.
 */
final class RequestCallback implements TaskListener {

	final VideoRequestManager manager;

	RequestCallback(VideoRequestManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public final void onSuccess() {
		String tag = VideoRequestManager.TAG;
		manager.handler.sendMessage(Message.obtain(manager.handler, 1,
				HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
		// Clearing the flag lets retryPendingTasks send requests again.
		manager.isLoading = false;
	}

	@Override
	public final void onFailure(HttpCallBack.EXCEPTION_TYPE type) {
		String tag = VideoRequestManager.TAG;
		String msg = "onException. type=" + type.toString();
		manager.handler.sendMessage(Message.obtain(manager.handler, 2, type));
		manager.isLoading = false;
	}
}
