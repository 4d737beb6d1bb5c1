package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

//播放/暂停按钮监听器
public final class PlayPauseClickListener2 implements View.OnClickListener {
    
    final PlayerActivity activity;
    
    public PlayPauseClickListener2(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(PlayerActivity.getPlayer(activity) != null){
            // The playing state is set from togglePlayback(). With no player the click does nothing.
            boolean isPlaying = PlayerActivity.getPlayer(activity).togglePlayback();
            PlayerActivity.setPlayingState(activity, isPlaying);
        }
    }
    
}
