/*
 * Handles taps on the fragment's connection error view by the tapped view's Integer tag. Both
 * retry buttons rerun the loader's pending tasks and reset the error view. The settings button
 * opens the system wireless settings, and any other tag does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mv.R;

final class ErrorClickListener2 implements View.OnClickListener {

    ErrorClickListener2(RankingFragment fragment) {
        this.owner = fragment;
    }

    final RankingFragment owner;

    @Override
    public final void onClick(View view) {
        // A tapped view without an Integer tag would make this unboxing cast throw.
        switch (((Integer) view.getTag()).intValue()) {
            case R.id.btn_full_retry: {
                owner.loader.retryPendingTasks();
                owner.errorView.reset();
                break;
            }
            case R.id.btn_full_setting: {
                Intent intent = new Intent();
                intent.setAction("android.settings.WIRELESS_SETTINGS");
                owner.startActivity(intent);
                break;
            }
            case R.id.btn_bottom_retry: {
                owner.loader.retryPendingTasks();
                owner.errorView.reset();
                break;
            }
            default:
                break;
        }
    }
}
