package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.baidu.video.player.PlayerActivity;

//进度条监听器
public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    
    final PlayerActivity activity;
    
    public ProgressSeekListener(PlayerActivity activity) {
        this.activity = activity;
    }
        
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).seekTo(PlayerActivity.getProgressBar(activity).getProgress());
            PlayerActivity.setPlayingState(activity, true);
            PlayerActivity.getSeekTimeText(activity).setVisibility(View.GONE);
        }
    }
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start resets the player and shows the seek time. Touch stop sets the playing state
        // again and hides the seek time.
        if (PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).stopProgress();
            PlayerActivity.getSeekTimeText(activity).setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, 
            boolean fromUser) {
        // Only user drags show a seek position. Calls to setProgress from code, such as in
        // onProgress, have fromUser false, so moving the bar does not feed back into the player.
        if(fromUser && PlayerActivity.getPlayer(activity) != null) {
            PlayerActivity.getPlayer(activity).showSeekPosition(progress);
        }
    }
}
