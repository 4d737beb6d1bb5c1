/*
 * Handles the play/pause button by toggling the controller and passing the result on as the play
 * state. With no controller, a click does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayMusicActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
    
    final PlayMusicActivity activity;
    
    public PlayPauseClickListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    /**
     * togglePlayback()'s result, true when playback just started, drives the play state.
     */
    @Override
    public final void onClick(View v) {
        if (PlayMusicActivity.getPlayerControl(activity) != null) {
            boolean isPlay = PlayMusicActivity.getPlayerControl(activity).togglePlayback();
            // togglePlayback() also returns false when the player is not prepared, so the state
            // then shows paused.
            PlayMusicActivity.updatePlayState(activity, isPlay);
        }
    }
}
