package unnamed;

import android.app.Activity;

/**
 * What a popup or player helper needs from its hosting activity.
 */
public abstract interface PlayerHostInterface {

	public abstract NavItem getCurrentItem();

	/** The download task the item plays through, whose speed is shown; null when there is none. */
	public abstract DownloadTask getDownloadTask();

	public abstract Activity getActivity();

	/** Hides the controls a few seconds from now. */
	public abstract void scheduleHide();

	/** Keeps the controls shown: cancels a scheduled hide. */
	public abstract void cancelHide();
}
