/*
 * A null-guarded helper that sends an empty message with the given what code to a Handler.
 */
package unnamed;

import android.os.Handler;

/**
 * Handler helpers.
 */
public final class HandlerUtils {
	/** Sends an empty message when there is a handler. */
	public static void sendMessage(Handler handler, int what) {
		if (handler != null) {
			handler.sendEmptyMessage(what);
		}
	}
}
