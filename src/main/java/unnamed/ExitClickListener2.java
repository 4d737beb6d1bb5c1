/*
 * Closes the player screen on click by finishing the activity, then asks the VM to run garbage
 * collection.
 */
package unnamed;

import android.view.View;

import com.baidu.video.player.PlayerActivity;

//退出监听器
public final class ExitClickListener2 implements View.OnClickListener {

    final PlayerActivity activity;
    
    public ExitClickListener2(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
        System.gc();
    }
}
