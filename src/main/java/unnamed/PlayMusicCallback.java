/*
 * Turns player events into UI on PlayMusicActivity. Buffering percentages go to the buffering view
 * and error codes to the activity's error display. Prepare and progress events set the seek bar,
 * the position label and the duration label. The times come from the player controller in seconds.
 */
package unnamed;

import com.baidu.video.player.PlayMusicActivity;

public final class PlayMusicCallback implements PlayerOverlay {

    final PlayMusicActivity activity;
 
    public PlayMusicCallback(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBuffering(int percent) {
        PlayMusicActivity.getBufferingView(activity).onProgress(percent);
    }

    @Override
    public final void onError(int code) {
        PlayMusicActivity.showError(activity, code);
    }

    @Override
    public final void onPrepared(int duration) {
        // The bar's maximum is the duration in seconds, so bar progress is in seconds too, which
        // is the unit seekTo() expects.
        PlayMusicActivity.updatePlayState(activity, true);
        PlayMusicActivity.getBufferingView(activity).onPrepared();
        PlayMusicActivity.getSeekBar(activity).setMax(duration);
        // The duration label shows the total time.
        int total = PlayMusicActivity.getPlayerControl(activity).getDuration();
        PlayMusicActivity.getPlayManager(activity).seekToPosition(total);
        PlayMusicActivity.getDurationView(activity).setText(
                StringUtils.formatTime(total));
    }

    /**
     * With a next video in the playlist, that one plays. Otherwise the activity saves a record with
     * position -1 and finishes.
     */
    @Override
    public final void onCompletion() {
        if (PlayMusicActivity.getPlayManager(activity).hasNextVideo()) {
            PlayMusicActivity.getPlayManager(activity).playNext();
        } else {
            // With no controller, no record is saved, but the buffering view still stops and the
            // activity still finishes.
            if (PlayMusicActivity.getPlayerControl(activity) != null) {
                PlayMusicActivity.getPlayerControl(activity).close();
                PlayMusicActivity.getPlayManager(activity).currentVideo.position = -1;
                PlayMusicActivity.savePlayRecord(activity);
            }
            PlayMusicActivity.getBufferingView(activity).stopBuffering();
            activity.finish();
            System.gc();
        }
    }

    @Override
    public final void onProgress(int currentPosition, int duration) {
        // Duration 0 leaves the duration label and bar maximum untouched. showSeekPosition() relies
        // on this.
        if (duration != 0) {
            PlayMusicActivity.getDurationView(activity).setText(
                    StringUtils.formatTime(duration));
            PlayMusicActivity.getSeekBar(activity).setMax(duration);
        }

        PlayMusicActivity.getPositionView(activity).setText(
                StringUtils.formatTime(currentPosition));
        // The bar is set only when its value differs, which avoids redundant updates on the 200 ms
        // ticks.
        if (PlayMusicActivity.getSeekBar(activity).getProgress() != currentPosition)
            PlayMusicActivity.getSeekBar(activity).setProgress(
                    currentPosition);
    }

    @Override
    public final boolean isShowing() {
        // Always returning true means the progress loop reports on every tick while the player is
        // playing.
        return true;
    }
}
