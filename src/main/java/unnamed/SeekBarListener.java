/*
 * Listens to the seek bar. Touching it stops the progress ticks. Dragging shows the chosen second,
 * and releasing seeks there and marks the state as playing.
 */
package unnamed;

import android.widget.SeekBar;

import com.baidu.video.player.PlayMusicActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    
    final PlayMusicActivity activity;
    
    public SeekBarListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar sb) {
        if (PlayMusicActivity.getPlayerControl(activity) != null) {
            // onSeekComplete restarts playback and the progress loop.
            PlayMusicActivity.getPlayerControl(activity).seekTo(
                    PlayMusicActivity.getSeekBar(activity).getProgress());
            PlayMusicActivity.updatePlayState(activity, true);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (PlayMusicActivity.getPlayerControl(activity) != null) {
            PlayMusicActivity.getPlayerControl(activity).stopProgress();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
      // Changes made by code are ignored, so progress ticks do not feed back into
      // showSeekPosition().
      if (fromUser) {
      	if (PlayMusicActivity.getPlayerControl(activity) != null)
      	PlayMusicActivity.getPlayerControl(activity).showSeekPosition(progress);
      }
    }
}
