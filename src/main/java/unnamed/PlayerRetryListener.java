/*
 * Handles the retry and back actions. Retry rebuilds playback of the same video and album with a
 * fresh PlayController, player and FullscreenController, then resets the cache, controls and
 * buffering views. Back closes the player, keeps its saved position and finishes the activity.
 */
package unnamed;

import com.baidu.video.player.PlayerActivity;

//重试按钮监听器
public final class PlayerRetryListener implements PlayerActionListener {

    final PlayerActivity activity;
    
    public PlayerRetryListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onRetry() {
        PlayerActivity.getCacheView(activity).hide();

        // The video and album are read before setPlayController replaces the controller, because
        // the new controller is started with them.
        NavItem currentVideo = PlayerActivity.getPlayController(activity).currentVideo;
        HistoryRecord currentAlbum = PlayerActivity.getPlayController(activity).currentAlbum;
        PlayerActivity.setPlayController(activity, new PlayController(activity, PlayerActivity.getTaskEventListener(activity)));
        PlayerActivity.getPlayController(activity).playWith(currentVideo, currentAlbum);
        PlayerActivity.createPlayer(activity);
        // The FullscreenController is created after createPlayer so that it wraps the new player.
        PlayerActivity.setFullscreenController(activity, new FullscreenController(PlayerActivity.getHost(activity),
                PlayerActivity.getPlayer(activity)));
        PlayerActivity.getCacheView(activity).show();
        PlayerActivity.refreshControls(activity);
        PlayerActivity.getBufferingView(activity).reset();
    }

    @Override
    public final void onBack() {
        if (PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).close();
            // getSavedPosition() is kept as the position before the player is dropped and the activity
            // finishes.
            PlayerActivity.getPlayController(activity).currentVideo.position = PlayerActivity.getPlayer(activity).getSavedPosition();
            PlayerActivity.setPlayer(activity, (PlayerControl) null);
        }
        activity.finish();
        System.gc();
    }
}
