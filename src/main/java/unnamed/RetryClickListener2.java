/*
 * Handles clicks on the error view's buttons, which are told apart by their view tag. Retry asks
 * the activity to retry, and settings opens the system wireless settings.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.baidu.mv.R;
import com.baidu.video.player.PlayMusicActivity;

public final class RetryClickListener2 implements View.OnClickListener {

    final PlayMusicActivity activity;
    
    public RetryClickListener2(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        // The tag must be a non-null Integer. Other values are ignored.
        switch (((Integer) tag).intValue()) {
        case R.id.btn_full_retry:
            PlayMusicActivity.retry(activity);
            break;
        case R.id.btn_full_setting:
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            break;
        }
    }
}
