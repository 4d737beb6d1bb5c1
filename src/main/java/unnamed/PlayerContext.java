/*
 * Gives a player component access to the activity's controller state and its hide timer. The
 * current item and download task are read from the controller on every call, so they follow
 * whatever is playing at that moment. scheduleHide and cancelHide both work on the activity's hide
 * handler.
 */
package unnamed;

import android.app.Activity;

import com.baidu.video.player.PlayerActivity;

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
    public final DownloadTask getDownloadTask() {
        // Null until a download task is attached to the task handler.
        return PlayerActivity.getPlayController(this.activity).taskHandler.task;
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public final void scheduleHide() {
        // Messages 1 and 2 hide the controls and the lock button after 5000 ms. cancelHide removes
        // both, so a call within five seconds keeps them shown.
        PlayerActivity.getHideHandler(this.activity).sendEmptyMessageDelayed(1, 5000);
        PlayerActivity.getHideHandler(this.activity).sendEmptyMessageDelayed(2, 5000);
    }

    @Override
    public final void cancelHide() {
        PlayerActivity.getHideHandler(this.activity).removeMessages(1);
        PlayerActivity.getHideHandler(this.activity).removeMessages(2);
    }
}
