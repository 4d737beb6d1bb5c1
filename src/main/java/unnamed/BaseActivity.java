/*
 * Gives fragment-hosting screens a shared pair of refresh flags and a shortcut to the
 * application's service factory.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.baidu.video.VideoApplication;

/**
 * Base of the app's screens that host fragments.
 */
public class BaseActivity extends FragmentActivity {
	/** State shared by all screens: set when data they show has changed. */
	public static final class Flags {
		/**
		 * Starts true, so the first screen to check treats its data as changed.
		 */
		public boolean needRefresh = true;
		public boolean forceRefresh;
	}

	/**
	 * One static instance for the whole process, shared by every screen.
	 */
	static final Flags flags = new Flags();

	public static void notifyDataChanged() {
		// Sets only needRefresh; forceRefresh is left as it is.
		flags.needRefresh = true;
	}

	/** Clears both flags once a screen has shown the changed data. */
	public static void refreshState() {
		flags.needRefresh = false;
		flags.forceRefresh = false;
	}

	/** The app's service registered under the given class. */
	public ManagedService getController(Class c) {
		// Looks the service up through the application's factory on every call; nothing is cached
		// here.
		return VideoApplication.getInstance().getServiceFactory().getService(c);
	}
}
