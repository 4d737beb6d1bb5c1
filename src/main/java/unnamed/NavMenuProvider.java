/*
 * Each call with a context constructs a NavMenuManager but returns the shared instance, which is
 * the first one ever built; a null context gives null.
 */
package unnamed;

import android.content.Context;

public final class NavMenuProvider extends ProviderBase {
	public static SettingsBase create(final Context context) {
		SettingsBase instance;
        if (context != null) {
            new NavMenuManager(context);
            instance = NavMenuManager.getInstance();
        } else {
            instance = null;
        }
		return instance;
	}
}
