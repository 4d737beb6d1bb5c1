/*
 * Hides parts of the player UI when delayed messages arrive: what code 1 hides the controls and
 * code 2 hides the lock button, each only if it is still showing. LockClickListener and
 * PlayerGestureListener post these codes with a 5000 ms delay to the activity's hide handler, and
 * remove them to restart the timer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.video.player.PlayerActivity;

//锁屏控件自动消失
public final class HideMessageHandler extends Handler {
    
    final PlayerActivity activity;
    
    public HideMessageHandler(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            if(PlayerActivity.isControlsVisible(activity)){
                PlayerActivity.setControlsVisible(activity, false);
            }
            break;

        case 2:
            if(PlayerActivity.getLockButton(activity).getVisibility() == View.VISIBLE){
                PlayerActivity.setLockButtonVisible(activity,false);
            }
            break;
        default:
            break;
        }
    }
}
