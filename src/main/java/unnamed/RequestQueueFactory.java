/*
 * A lazy, synchronized singleton. The context argument is not used, so every caller shares one
 * queue.
 */
package unnamed;

import android.content.Context;

/**
 * Hands out the app's one RequestQueue.
 */
public final class RequestQueueFactory {
	private static RequestQueue queue;

	public static synchronized RequestQueue getInstance(Context context) {
		if (queue == null) {
			queue = new RequestQueue();
		}
		return queue;
	}
}
