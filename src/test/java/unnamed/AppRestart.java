/*
 * Gives Robolectric tests process-like restarts and timing helpers. clear waits for queued serial
 * AsyncTask work and resets two values through their setters. It then reflects over a fixed list
 * of classes, setting each non-final static int to 0 and each non-final static reference to null.
 * The other helpers wait for service start, poll a condition while draining or advancing the main
 * looper, and set the active network.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: Robolectric keeps static fields from one test to the next, so this clears the
 * app's singletons as a new process would have them.
 */
public final class AppRestart {
	/**
	 * Each class is loaded by name, so renaming or moving one makes clear throw
	 * ClassNotFoundException. A new singleton holder is reset only once it is added here.
	 */
	private static final String[] SINGLETONS = { "unnamed.NavMenuManager", "unnamed.AppPreferencesImpl",
			"unnamed.SharedPrefsStore", "unnamed.CacheProvider", "unnamed.DatabaseDataSource",
			"unnamed.DatabaseWriter", "unnamed.EventBus", "unnamed.LogManager", "unnamed.PushLogHelper",
			"unnamed.MonitorProvider", "unnamed.GlobalState", "unnamed.RequestQueueFactory", "unnamed.PlayerLibraryLoader", "unnamed.UpdateSettings" };

	/** Runs the main looper until the app's background service start has finished; the app's services. */
	public static ServiceFactory services() throws InterruptedException {
		ServiceInitializer controller = com.baidu.video.VideoApplication.getInstance().getController();
		// Polls up to 1000 times with 5 ms sleeps and returns the factory whether or not
		// initialization finished.
		for (int i = 0; i < 1000 && !controller.initialized; i++) {
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		return com.baidu.video.VideoApplication.getInstance().getServiceFactory();
	}

	/** Runs the main looper until the condition holds (5 s real time at most). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Sleeping before each idle gives background threads time to post results, which the idle
		// then runs. The final assert fails the test when the condition never held.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Makes a connected network of the type (ConnectivityManager.TYPE_*) the active one; a negative type leaves none. */
	public static void network(int type) {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// Passing null as the active network info leaves the device with no connection.
		shadowOf((android.net.ConnectivityManager) app.getSystemService(android.app.Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
				: org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, type, 0, true, android.net.NetworkInfo.State.CONNECTED));
	}

	/** Moves the main looper's clock on 50 ms, running what falls due. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Idles the main looper 50 ms at a time until the condition holds (10 s real time at most). */
	public static void awaitIdling(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	public static void clear() throws Exception {
		// The app starts its services on the serial AsyncTask executor: let that run out first.
		final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		// A marker task on the same serial executor runs only after every earlier task, so its
		// count-down shows they have finished. The wait is capped at 10 s and its result is not
		// checked.
		android.os.AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		done.await(10, java.util.concurrent.TimeUnit.SECONDS);
		// The mobile-data answer is a boolean static, which the loop below leaves alone.
		com.baidu.video.detect.NetworkHandler.setMobileNetworkAllowed(false);
		// A new process starts with the screens' refresh flag set (a final holder the loop leaves alone).
		BaseActivity.notifyDataChanged();
		for (String name : SINGLETONS) {
			for (Field field : Class.forName(name).getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
					field.setAccessible(true);
					// Other primitives, such as boolean or long, keep their values; only ints and
					// references are reset.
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
