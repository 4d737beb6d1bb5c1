/*
 * Switches the player between locked and unlocked from the lock button, updating the lock icon,
 * the controls and a toast. It uses hide-handler codes 1 and 2, the same codes HideMessageHandler
 * uses for the controls and the lock button, so the parts that are shown disappear 5000 ms later.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;
import com.baidu.video.player.PlayerActivity;

//锁屏按钮监听器
public final class LockClickListener implements View.OnClickListener{
    
    final PlayerActivity activity;
    
    public LockClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(PlayerActivity.isLocked(activity)){
            PlayerActivity.setLocked(activity, false);
            PlayerActivity.getLockButton(activity).setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.lock_unlock));
            // Pending hides are dropped before the controls reappear, so an older timer cannot
            // hide them early. Fresh 5000 ms timers are then set for both.
            PlayerActivity.getHideHandler(activity).removeMessages(1);
            PlayerActivity.getHideHandler(activity).removeMessages(2);
            if(!PlayerActivity.isControlsVisible(activity)){
                PlayerActivity.setControlsVisible(activity, true);
            }
            ToastUtils.show(activity, activity.getResources().getString(R.string.lock_screen_unlock));
            PlayerActivity.getHideHandler(activity).sendEmptyMessageDelayed(1, 5000);
            PlayerActivity.getHideHandler(activity).sendEmptyMessageDelayed(2, 5000);
        }else{
            // Locking hides the controls at once and schedules only code 2, so the lock button is
            // the only part left visible, for 5000 ms.
            PlayerActivity.setLocked(activity, true);
            PlayerActivity.getLockButton(activity).setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.lock_lock));
            if(PlayerActivity.isControlsVisible(activity)){
                PlayerActivity.setControlsVisible(activity, false);
            }
            ToastUtils.show(activity, activity.getResources().getString(R.string.lock_screen_lock));
            PlayerActivity.getHideHandler(activity).sendEmptyMessageDelayed(2, 5000);
        }
    }
    
}
