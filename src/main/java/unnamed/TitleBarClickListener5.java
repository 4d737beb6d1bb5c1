/*
 * Handles title bar clicks by the tapped view's Integer tag. The search tag opens the activity's
 * search and calls PushLogHelper.resumeLogging, the navigation tag toggles the activity's menu,
 * and any other tag does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;

final class TitleBarClickListener5 implements View.OnClickListener {

    TitleBarClickListener5(RankingFragment fragment) {
        this.owner = fragment;
    }

    final RankingFragment owner;

    @Override
    public final void onClick(View view) {
        switch (((Integer) view.getTag()).intValue()) {
            case R.id.titlebar_search:
                owner.activity.showSearch();
                PushLogHelper.resumeLogging();
                break;

            case R.id.titlebar_navigation:
                owner.activity.toggleMenu();
                break;

            default:
                break;
        }
    }
}
