/*
 * Connects the volume seek bar to the system music stream. Starting a drag cancels the host's
 * pending hide and releasing reschedules it. Every progress change sets the stream volume, records
 * it in the activity and switches between the mute and normal icons.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.baidu.mv.R;
import com.baidu.video.player.PlayerActivity;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final PlayerActivity activity;
    
    public VolumeSeekListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        PlayerActivity.getHost(activity).scheduleHide();
    }
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        PlayerActivity.getHost(activity).cancelHide();
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, 
            boolean fromUser) {
        // This also runs for changes made from code, since fromUser is not checked.
        PlayerActivity.getAudioManager(activity).setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        PlayerActivity.setCurrentVolume(activity, progress);
        // Progress 0 shows the mute icon, and any higher value shows the normal one.
        if(progress <= 0){
            PlayerActivity.getVolumeIcon(activity).setImageResource(R.drawable.voice_mute);
        }else if (progress > 0) {
            PlayerActivity.getVolumeIcon(activity).setImageResource(R.drawable.voice_normal);
        }
    }
}
