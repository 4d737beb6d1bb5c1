package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens that host fragments.
 */
public class BaseActivity extends FragmentActivity {
	/** State shared by all screens: set when data they show has changed. */
	public static final class Flags {
		public boolean needRefresh = true;
	}

	static final Flags flags = new Flags();

	public static void notifyDataChanged() {
		flags.needRefresh = true;
	}
}
