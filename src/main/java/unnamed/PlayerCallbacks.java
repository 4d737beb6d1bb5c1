/*
 * Receives player events through PlayerOverlay and mirrors them onto the player activity's views:
 * buffering percent, errors, preparation, progress and completion. onPrepared sets up the
 * duration, the fullscreen controller's video size, the first-play guide and any pending pause.
 * onProgress then keeps the time texts and progress bar in step, and onCompletion moves to the
 * next video or closes everything. isShowing tells the caller whether the seek UI or the controls
 * are up.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;
import com.baidu.video.player.PlayerActivity;

//视频播放器回调
public final class PlayerCallbacks implements PlayerOverlay {
    
    final PlayerActivity activity;

    public PlayerCallbacks(PlayerActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onBuffering(int buffering) {
        // The buffering view always gets the percent, while the cache view's text changes only
        // when that view is showing.
        PlayerActivity.getBufferingView(activity).onProgress(buffering);
        PlayerCacheView view = PlayerActivity.getCacheView(activity);
        if(view.isShowing){
            view.bufferedPercent = buffering;
            view.updateText();
        }
    }

    @Override
    public final void onError(int errCode) {
        PlayerActivity.showError(activity, errCode);
    }

    @Override
    public final boolean isShowing() {
        // True while a seek gesture is active or the controls are visible, and false otherwise.
        if(PlayerActivity.isSeeking(activity)){
            return true;
        }
        if(PlayerActivity.isControlsVisible(activity)){
            return true;
        }
        return false;
    }

    @Override
    public final void onPrepared(int total) {
        // The cache view is hidden and the buffering view is told the video is ready before any
        // sizing, guide or pause step runs.
        PlayerActivity.setDuration(activity, total);
        PlayerActivity.setPlayingState(activity, true);
        PlayerActivity.getCacheView(activity).hide();
        PlayerActivity.getBufferingView(activity).onPrepared();
        
        FullscreenController controller = PlayerActivity.getFullscreenController(activity);
        if(controller.player != null){
            // Window size is taken from the video's size as it stands. In fullscreen the screen
            // size is passed instead.
            controller.lastWidth = controller.player.getVideoWidth();
            controller.lastHeight = controller.player.getVideoHeight();
            controller.showing = true;
            controller.player.fitVideo(controller.fullscreen ? controller.screenWidth : controller.lastWidth,
                    controller.fullscreen ? controller.screenHeight : controller.lastHeight);
        }
        
        PlayerActivity.getProgressBar(activity).setMax(total);
        
        // On first play, a video starting at position 0 shows the gesture guide and pauses, while
        // a video resuming at a later position skips the guide. A negative position matches
        // neither branch.
        if(PlayerActivity.isFirstPlay(activity) && PlayerActivity.getPlayController(activity).currentVideo.position == 0){
            PlayerActivity.getGuideView(activity).setBackgroundResource(R.drawable.gestrue_guide);
            PlayerActivity.getGuideView(activity).setVisibility(View.VISIBLE);
            PlayerActivity.getPlayer(activity).pauseIfPlaying();
        }else if(PlayerActivity.isFirstPlay(activity) && PlayerActivity.getPlayController(activity).currentVideo.position > 0){
            PlayerActivity.skipGuide(activity);
        }
        // A pause requested before preparation is applied here, and the request is then cleared so
        // it takes effect only once.
        if(PlayerActivity.isPauseOnPrepared(activity)){
            PlayerActivity.getPlayer(activity).pauseIfPlaying();
            PlayerActivity.clearPauseOnPrepared(activity);
        }
        
        // The value sent to seekToPosition and shown in the duration text is the player's
        // getDuration() result.
        int position = PlayerActivity.getPlayer(activity).getDuration();
        PlayerActivity.getPlayController(activity).seekToPosition(position);
        PlayerActivity.getDurationText(activity).setText(StringUtils.formatTime(position));
    }

    @Override
    public final void onCompletion() {
        // The video is marked done (position -1) and the playlist is notified when one exists. If
        // a next video remains, it plays. Otherwise the player is released and the activity
        // finishes.
        if(PlayerActivity.getPlayer(activity) != null){
            PlayController playController = PlayerActivity.getPlayController(activity);
            if (playController.playlistManager != null) {
                playController.currentVideo.position = -1;
                playController.playlistManager.updateCurrentItem();
            }
        }
        if(PlayerActivity.getPlayController(activity).hasNextVideo()){
            PlayerActivity.getPlayController(activity).playNext();
        }else{
            if(PlayerActivity.getPlayer(activity) != null){
                PlayerActivity.getPlayer(activity).close();
                PlayerActivity.setPlayer(activity, (PlayerControl)null);
            }
            PlayerActivity.getBufferingView(activity).stopBuffering();
            activity.finish();
            System.gc();
        }
    }

    @Override
    public final void onProgress(int position, int total) {
        // A total of 0 leaves the duration text and the bar maximum as they were, so an unknown
        // length does not shrink the bar's range.
        if(total != 0){
            PlayerActivity.getDurationText(activity).setText(StringUtils.formatTime(total));
            PlayerActivity.getProgressBar(activity).setMax(total);
        }
        
        PlayerActivity.getPositionText(activity).setText(StringUtils.formatTime(position));
        PlayerActivity.getSeekTimeText(activity).setText(StringUtils.formatTime(position));
        if(PlayerActivity.getProgressBar(activity).getProgress() != position)
            PlayerActivity.getProgressBar(activity).setProgress(position);
    }
    
}
