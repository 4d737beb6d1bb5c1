/*
 * Reads the current item and the download task from the activity's play manager on every call, so
 * a replaced manager is picked up.
 */
package unnamed;

import android.app.Activity;

import com.baidu.video.player.PlayMusicActivity;

/**
 * Exposes the activity's play manager through PlayerHostInterface. It hides no controls.
 */
public final class PlayerHost implements PlayerHostInterface {

	final PlayMusicActivity activity;

	public PlayerHost(PlayMusicActivity activity) {
		this.activity = activity;
	}


	@Override
	public final NavItem getCurrentItem() {
		// The play manager must be set, since it is not null-checked.
		return PlayMusicActivity.getPlayManager(activity).currentVideo;
	}

	@Override
	public final DownloadTask getDownloadTask() {
		return PlayMusicActivity.getPlayManager(activity).taskHandler.task;
	}

	@Override
	public final Activity getActivity() {
		return activity;
	}

	@Override
	public final void scheduleHide() {
	}

	@Override
	public final void cancelHide() {
	}
}
