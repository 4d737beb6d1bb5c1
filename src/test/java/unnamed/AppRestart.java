package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Test helper: Robolectric keeps static fields from one test to the next, so this clears the
 * app's singletons as a new process would have them.
 */
public final class AppRestart {
	private static final String[] SINGLETONS = { "unnamed.NavMenuManager", "unnamed.AppPreferencesImpl",
			"unnamed.SharedPrefsStore", "unnamed.CacheProvider", "unnamed.DatabaseDataSource",
			"unnamed.DatabaseWriter", "unnamed.EventBus", "unnamed.LogManager", "unnamed.PushLogHelper",
			"unnamed.MonitorProvider", "unnamed.GlobalState", "unnamed.RequestQueueFactory" };

	public static void clear() throws Exception {
		for (String name : SINGLETONS) {
			for (Field field : Class.forName(name).getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
					field.setAccessible(true);
					if (field.getType() == int.class) {
						field.setInt(null, 0);
					} else if (!field.getType().isPrimitive()) {
						field.set(null, null);
					}
				}
			}
		}
	}
}
