/*
 * Handles HomeFragment title-bar clicks by the clicked view's Integer tag. The navigation id
 * toggles the host's menu. The search id opens search and then resumes push logging.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;
import com.baidu.video.ui.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Each view must carry its resource id as an Integer tag, and tags matching neither case
        // do nothing.
        switch ((Integer) v.getTag()) {
            case R.id.titlebar_navigation:
                HomeFragment.getTitleBarHost(fragment).toggleMenu();
                break;

            case R.id.titlebar_search:
                HomeFragment.getTitleBarHost(fragment).showSearch();
                PushLogHelper.resumeLogging();
                break;
        }
    }
}
