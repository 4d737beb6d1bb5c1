/*
 * Handles the exit button. When a player controller exists, it is closed, the current video takes
 * the controller's saved second as its position, and a play record is saved. Then the activity
 * finishes.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayMusicActivity;

public final class ExitClickListener implements View.OnClickListener {
    
    final PlayMusicActivity activity;
    
    public ExitClickListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    /**
     * close() releases the player. getSavedPosition() then gives the saved resume second for the
     * record.
     */
    @Override
    public final void onClick(View v) {
        if (PlayMusicActivity.getPlayerControl(activity) != null) {
            PlayMusicActivity.getPlayerControl(activity).close();
            PlayMusicActivity.getPlayManager(activity).currentVideo.position = PlayMusicActivity
                    .getPlayerControl(activity).getSavedPosition();
            PlayMusicActivity.savePlayRecord(activity);
        }
        // finish() is reached with or without a controller, so the button leaves the activity in
        // every case.
        activity.finish();
        System.gc();
    }
}
