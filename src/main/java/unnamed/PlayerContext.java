package unnamed;

import android.app.Activity;

import com.baidu.video.player.PlayerActivity;

/**
 * Adapter that exposes the player activity and its play controller to code that only knows
 * PlayerHostInterface.
 */
public final class PlayerContext implements PlayerHostInterface {
    final PlayerActivity activity;

    public PlayerContext(PlayerActivity activity) {
        this.activity = activity;
    }


    @Override
    public final NavItem getCurrentItem() {
        return PlayerActivity.getPlayController(this.activity).currentVideo;
    }

    @Override
    public final DownloadTask getPlayer() {
        return PlayerActivity.getPlayController(this.activity).taskHandler.task;
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public final void onPause() {
        // Messages 1 and 2 fire on the activity's UI handler after 5000 ms. onResume removes both,
        // so a resume within five seconds cancels them.
        PlayerActivity.getUiHandler(this.activity).sendEmptyMessageDelayed(1, 5000);
        PlayerActivity.getUiHandler(this.activity).sendEmptyMessageDelayed(2, 5000);
    }

    @Override
    public final void onResume() {
        PlayerActivity.getUiHandler(this.activity).removeMessages(1);
        PlayerActivity.getUiHandler(this.activity).removeMessages(2);
    }
}
