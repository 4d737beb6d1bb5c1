package unnamed;

import android.app.Activity;

import com.baidu.video.player.PlayMusicActivity;

/**
 * Exposes the activity's play manager through PlayerHostInterface. Pause and resume do nothing.
 */
public final class PlayerHost implements PlayerHostInterface {

	final PlayMusicActivity activity;

	public PlayerHost(PlayMusicActivity activity) {
		this.activity = activity;
	}


	@Override
	public final NavItem getCurrentItem() {
		return PlayMusicActivity.getPlayManager(activity).currentVideo;
	}

	@Override
	public final DownloadTask getPlayer() {
		// The play manager's taskHandler must be non-null.
		return PlayMusicActivity.getPlayManager(activity).taskHandler.task;
	}

	@Override
	public final Activity getActivity() {
		return activity;
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onResume() {
	}
}
