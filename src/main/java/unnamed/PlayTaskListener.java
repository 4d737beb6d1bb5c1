/*
 * Reacts to task events for PlayMusicActivity. A play URL rebuilds the controller's player and
 * starts it at second 0 (onTaskPlay) or at the current video's saved second (onUrl). onPlayNext
 * closes the current playback, records its position and replaces the play manager with a new
 * PlayController that uses the same task listener. It then refreshes the views and starts the
 * task. Task errors are shown by the activity. Stop, replay, music and sniffing events do nothing.
 */
package unnamed;

import com.baidu.video.player.PlayMusicActivity;

public final class PlayTaskListener implements TaskEventListener {
    final PlayMusicActivity activity;

    public PlayTaskListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNameChanged() {
        PlayMusicActivity.startTask(activity);
    }

    @Override
    public final void onStop() {
    }

    /**
     * Treats url as the URL to play from second 0. createPlayer() must come before play(), because
     * it creates the player that prepareSource() uses.
     */
    @Override
    public final void onTaskPlay(String url) {
        PlayMusicActivity.prepareForPlay(activity);
        // The if has no braces and covers the whole try, so with no controller nothing plays or is
        // logged, though prepareForPlay() has already run.
        if (PlayMusicActivity.getPlayerControl(activity) != null)
            try {
                PlayMusicActivity.setPlayStartTime(activity,
                        System.currentTimeMillis());
                PlayMusicActivity.getPlayerControl(activity).createPlayer();
                PlayMusicActivity.getPlayerControl(activity).play(url, 0);
                String name = "";
                if ((PlayMusicActivity.getPlayManager(activity) != null)
                        && (PlayMusicActivity.getPlayManager(activity).currentVideo != null))
                    name = PlayMusicActivity.getPlayManager(activity).currentVideo
                        .getName();
                // Logs a push-click with the current video's name. The name stays empty when there
                // is no play manager or no current video.
                LogManager
                        .getInstance(activity)
                        .logPushClick(activity,
                                10061, name);
            } catch (Exception e) {
                // Any exception from creating, playing or logging is printed and dropped, so it
                // never reaches the caller.
                e.printStackTrace();
            }
    }

    @Override
    public final void onTaskError(int code) {
        PlayMusicActivity.showError(activity, code);
    }

    @Override
    public final void onPlayNext(NavItem item,
            HistoryRecord record) {
        if (PlayMusicActivity.getPlayerControl(activity) != null) {
            // The old controller is closed first so its saved second can be read.
            PlayMusicActivity.getPlayerControl(activity).close();
            PlayMusicActivity.getPlayManager(activity).currentVideo.position = PlayMusicActivity
                    .getPlayerControl(activity).getSavedPosition();
        }
        // The old manager is stopped before the new one replaces it.
        PlayMusicActivity.getPlayManager(activity).stopPlayback(true);
        PlayMusicActivity.getBufferingView(activity).stopBuffering();
        PlayMusicActivity.setPlayManager(
                activity,
                new PlayController(this.activity, PlayMusicActivity
                        .getTaskEventListener(activity)));
        // The new manager receives the next item and its history record before the views refresh
        // and the task starts.
        PlayMusicActivity.getPlayManager(activity).playWith(item,
                record);
        PlayMusicActivity.refreshViews(activity);
        PlayMusicActivity.getBufferingView(activity).reset();
        PlayMusicActivity.startTask(activity);
    }

    @Override
    public final void onReplay() {
    }

    /**
     * Restarts playback of url at the current video's saved second. createPlayer() again has to
     * come first.
     */
    @Override
    public final void onUrl(String url) {
        PlayMusicActivity.prepareForPlay(activity);
        if (PlayMusicActivity.getPlayerControl(activity) != null) {
            PlayMusicActivity.getPlayerControl(activity).createPlayer();
            // currentVideo must be non-null here. Its position is the second that playback resumes
            // from.
            PlayMusicActivity.getPlayerControl(activity).play(url,
                    PlayMusicActivity.getPlayManager(activity).currentVideo.position);
        }
    }

    @Override
    public final void onPlayMusic() {
    }

    @Override
    public final void onSniffing() {
    }
}
