/*
 * Lazily makes one settings object per process on first request, storing the application context
 * instead of the caller's context so a static field never holds an activity.
 */
package unnamed;

import android.content.Context;

/**
 * The update check's settings: one per app, holding the application context.
 */
final class UpdateSettings {
	private static UpdateSettings instance;
	final Context context;

	private UpdateSettings(Context context) {
		this.context = context;
	}

	static synchronized UpdateSettings getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateSettings(context.getApplicationContext());
		}
		return instance;
	}
}
