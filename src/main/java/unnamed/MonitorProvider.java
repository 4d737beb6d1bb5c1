/*
 * A lazy singleton accessor. It is synchronized so that concurrent first calls build one monitor,
 * and the monitor keeps the application context rather than the caller's.
 */
package unnamed;

import android.content.Context;

/**
 * Hands out the one {@link NetworkMonitor} of the application, built on the first call.
 */
public final class MonitorProvider extends ProviderBase {
	private static NetworkMonitor monitor;

	public static synchronized NetworkMonitor getMonitor(Context context) {
		if (monitor == null)
			monitor = new NetworkMonitor(context.getApplicationContext());
		return monitor;
	}
}
