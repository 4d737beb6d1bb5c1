package unnamed;

import android.app.Activity;

/**
 * What a popup or player helper needs from its hosting activity.
 */
public abstract interface PlayerHostInterface {

	public abstract NavItem getCurrentItem();

	public abstract DownloadTask getPlayer();

	public abstract Activity getActivity();

	public abstract void onPause();

	public abstract void onResume();
}
