/*
 * Lazily builds one AppPreferencesImpl and returns it on every later call, whatever context is
 * passed then.
 */
package unnamed;

import android.content.Context;

/**
 * Hands out the one shared AppPreferences object.
 */
public final class CacheProvider extends ProviderBase {
	private static AppPreferencesImpl preferences;

	/**
	 * Being synchronized means two first calls cannot build two objects; only the application
	 * context is kept, so the static field does not hold the caller's activity or service.
	 */
	public static synchronized SettingsBase create(final Context context) {
		if (preferences == null) {
			preferences = new AppPreferencesImpl(context.getApplicationContext());
		}
		return preferences;
	}
}
