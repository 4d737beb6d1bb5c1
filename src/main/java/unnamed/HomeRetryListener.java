/*
 * Handles the buttons of HomeFragment's error view by the clicked view's Integer tag. The bottom
 * and full-screen retry buttons run the same steps: prepare the retry, hide the error view, then
 * ask the loader to retry what is pending. The settings button opens the system wireless settings
 * screen through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mv.R;
import com.baidu.video.ui.HomeFragment;

public final class HomeRetryListener implements View.OnClickListener {
    final HomeFragment fragment;

    public HomeRetryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch ((Integer) v.getTag()) {
            case R.id.btn_bottom_retry:
                HomeFragment.prepareRetry();
                HomeFragment.getErrorView(fragment).hide();
                HomeFragment.getLoader(fragment).retryPending();
                break;

            case R.id.btn_full_setting:
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                fragment.launchActivity(intent);
                break;

            case R.id.btn_full_retry:
                HomeFragment.prepareRetry();
                HomeFragment.getErrorView(fragment).hide();
                HomeFragment.getLoader(fragment).retryPending();
                break;

        }
    }
}
