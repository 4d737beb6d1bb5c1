/*
 * Checks that preferences survive a simulated restart. Values written through the provider's
 * shared object are read back after AppRestart clears the singletons and a new object is created.
 * A directly built implementation sees the same stored values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	@Test
	public void preferencesAreReadBackAfterRestart() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences prefs = (AppPreferences) CacheProvider.create(app);
		// Repeated calls return the same object until the singletons are cleared.
		assertSame(prefs, CacheProvider.create(app));
		assertTrue(prefs.isFirstBoot());
		// Before any write, the time key reads as the underscore placeholder. After the restart it
		// reads as formatted text, not as raw milliseconds.
		assertEquals("_", prefs.getValue("hot_song"));
		prefs.markFirstBootDone();
		prefs.setVideoPush(false);
		prefs.putFormattedTime("hot_song", new java.util.GregorianCalendar(2026, 2, 7, 9, 5).getTimeInMillis());

		AppRestart.clear();
		prefs = (AppPreferences) CacheProvider.create(app);
		assertFalse(prefs.isFirstBoot());
		assertFalse(prefs.isVideoPushEnabled());
		assertEquals("3\u67087\u65e5 09:05", prefs.getValue("hot_song"));
		// A second object reads the same store.
		assertFalse(new AppPreferencesImpl(app).isFirstBoot());
	}
}
