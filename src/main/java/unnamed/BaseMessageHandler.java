/*
 * Binds to the main looper in its constructor, so handleMessage always runs on the main thread
 * even when the handler is built elsewhere; subclasses must handle what code 3, which finish sends
 * with no payload.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread handler that callbacks on other threads post to: dispatch hands it a message,
 * finish sends code 3, the stop code.
 */
public abstract class BaseMessageHandler extends Handler {
	public BaseMessageHandler() {
		super(Looper.getMainLooper());
	}

	public final void dispatch(Message m) {
		sendMessage(m);
	}

	public final void finish() {
		sendEmptyMessage(3);
	}
}
