/*
 * Reacts to playback task events by driving the player activity. onTaskPlay and onUrl start a
 * resolved URL only when a keyguard manager exists and input is not restricted. onPlayNext and
 * onReplay rebuild the PlayController, player and FullscreenController for a video. onPlayMusic
 * opens PlayMusicActivity for the album's music and then finishes this activity in every case.
 * Task errors go to the activity's error display.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.video.player.PlayMusicActivity;
import com.baidu.video.player.PlayerActivity;

/**
 * Video Player call back Listener.
 *
 */
public final class PlayerTaskListener implements TaskEventListener {
    
    final PlayerActivity activity;
    
    public PlayerTaskListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onNameChanged() {
        PlayerActivity.updateVideoInfo(activity);
        PlayerCacheView view = PlayerActivity.getCacheView(activity);
        // The name comes from the cache view's host, not from the play controller.
        view.nameText.setText(view.host.getCurrentItem().getName());
    }

    @Override
    public final void onSniffing() {
        PlayerActivity.getCacheView(activity).infoText.setText(R.string.player_parse);
    }

    @Override
    public final void onTaskPlay(final String playUrl) {
        // With a null keyguard manager or a restricted keyguard, the URL is ignored and nothing
        // starts.
        if (PlayerActivity.getKeyguardManager(activity) != null
                && PlayerActivity.getKeyguardManager(activity).inKeyguardRestrictedInputMode() != true) {

            // An existing player is reused. A new player, together with a FullscreenController
            // wrapping it, is created only when none exists.
            if (PlayerActivity.getPlayer(activity) == null) {
                PlayerActivity.createPlayer(activity);
                PlayerActivity.setFullscreenController(activity, new FullscreenController(PlayerActivity.getHost(activity),
                        PlayerActivity.getPlayer(activity)));
            }

            // createPlayer then play hands the URL and saved position to the player. Any exception
            // is reported as error 100, but the cache view below still switches to started.
            try {
                PlayerActivity.getPlayer(activity).createPlayer();
                PlayerActivity.getPlayer(activity).play(playUrl, PlayerActivity.getPlayController(activity).currentVideo.position);
            } catch (Exception e) {
                e.printStackTrace();
                PlayerActivity.showError(activity, 100);
            }

            PlayerActivity.getCacheView(activity).start();
            PlayerActivity.setPlayStartTime(activity, System.currentTimeMillis());

            // The name stays an empty string when the controller or current video is null, so the
            // log call still runs.
            String mvName = "";
            if (PlayerActivity.getPlayController(activity) != null
                    && PlayerActivity.getPlayController(activity).currentVideo != null) {
                mvName = PlayerActivity.getPlayController(activity).currentVideo.getName();
            }
            LogManager.getInstance(activity).logPushClick(activity,
                    10061, mvName);
        }
    }

    @Override
    public final void onTaskError(int errCode) {
        PlayerActivity.showError(activity, errCode);
    }

    @Override
    public final void onPlayNext(NavItem nextVideo, HistoryRecord currentAlbum) {
        // The old player is closed and its saved position is copied into the outgoing video before
        // stopPlayback(true), so the stored position belongs to the video being left.
        if (PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).close();
            // 停止时保存进度
            PlayerActivity.getPlayController(activity).currentVideo.position = PlayerActivity.getPlayer(activity).getSavedPosition();
        }
        // 停止时是否记录历史
        PlayerActivity.getPlayController(activity).stopPlayback(true);
        PlayerActivity.getPopupHolder(activity).dismissPopup();
        PlayerActivity.getBufferingView(activity).stopBuffering();
        // A new PlayController is built with the same task listener instead of being reused, and a
        // new player and FullscreenController follow it.
        PlayerActivity.setPlayController(activity, new PlayController(activity, PlayerActivity.getTaskEventListener(activity)));

        PlayerActivity.getPlayController(activity).playWith(nextVideo, currentAlbum);
        PlayerActivity.createPlayer(activity);
        PlayerActivity.getCacheView(activity).show();
        PlayerActivity.setFullscreenController(activity, new FullscreenController(PlayerActivity.getHost(activity),
                PlayerActivity.getPlayer(activity)));

        PlayerActivity.getBufferingView(activity).reset();
        PlayerActivity.updateVideoInfo(activity);
        PlayerActivity.refreshControls(activity);
    }

    @Override
    public final void onReplay() {
        // Same rebuild as retry: the current video and album are captured before the controller is
        // replaced, then the player and views are recreated.
        PlayerActivity.getCacheView(activity).hide();
        NavItem currentVideo = PlayerActivity.getPlayController(activity).currentVideo;
        HistoryRecord currentAlbum = PlayerActivity.getPlayController(activity).currentAlbum;
        PlayerActivity.setPlayController(activity, new PlayController(activity, PlayerActivity.getTaskEventListener(activity)));
        PlayerActivity.getPlayController(activity).playWith(currentVideo, currentAlbum);
        PlayerActivity.createPlayer(activity);
        PlayerActivity.setFullscreenController(activity, new FullscreenController(PlayerActivity.getHost(activity), 
                PlayerActivity.getPlayer(activity)));
        PlayerActivity.getCacheView(activity).show();
        PlayerActivity.refreshControls(activity);
        PlayerActivity.getBufferingView(activity).reset();
    }

    @Override
    public final void onUrl(final String playUrl) {
        if (PlayerActivity.getKeyguardManager(activity) != null
                && PlayerActivity.getKeyguardManager(activity).inKeyguardRestrictedInputMode() != true) {
            // Unlike onTaskPlay, a new MediaPlayerController always replaces any current player
            // here, with the activity's overlay receiving its callbacks. Its FullscreenController
            // is rebuilt as well.
            PlayerActivity.setPlayer(activity, new MediaPlayerController(activity, PlayerActivity.getPlayerOverlay(activity)));
            PlayerActivity.setFullscreenController(activity, new FullscreenController(PlayerActivity.getHost(activity),
                    PlayerActivity.getPlayer(activity)));

            if (PlayerActivity.getPlayer(activity) != null) {
                PlayerActivity.getPlayer(activity).createPlayer();
                PlayerActivity.getPlayer(activity).play(playUrl, PlayerActivity.getPlayController(activity).currentVideo.position);
            }

            PlayerActivity.getCacheView(activity).start();
        }
    }

    @Override
    public final void onPlayMusic() {
        // currentTab is set before the album check, so it changes even when there is no music.
        GlobalState.currentTab = 1;
        // Music opens only when the album exists and its musicId is not empty.
        if (PlayerActivity.getPlayController(activity).currentAlbum != null
                && !PlayerActivity.getPlayController(activity).currentAlbum.musicId.equals("")) {
            HistoryRecord currentAlbum = PlayerActivity.getPlayController(activity).currentAlbum;
            NavItem currentVideo = PlayerActivity.getPlayController(activity).currentVideo;
            PlayerLauncher.appContext = activity.getApplicationContext();
            LogManager.getInstance(activity.getApplicationContext()).logMusicPlay(currentAlbum.musicId);
            Intent intent = new Intent();
            intent.setClass(activity, PlayMusicActivity.class);
            Bundle album = null;
            // In this branch currentAlbum is not null, so the bundle always gets refer set to the
            // album's refer plus "/music".
            if (currentAlbum != null) {
                album = currentAlbum.toBundle();
                album.putString("refer", String.valueOf(currentAlbum.refer) + "/music");
            }
            intent.putExtra("album", album);
            // The video extra is null when there is no current video.
            intent.putExtra("video", currentVideo != null ? currentVideo.toBundle() : null);
            intent.putExtra("mv_to_music_ischecknet", "not_check_net_again");
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "暂无此音乐", Toast.LENGTH_SHORT).show();
        }

        // This runs in both branches, so the player screen also closes after the no-music toast.
        activity.finish();

    }

    /**
     * Stop events need no action from this listener.
     */
    @Override
    public final void onStop() {
    }
}
