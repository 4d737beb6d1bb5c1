/*
 * Handles title bar clicks for the history fragment, switching on the clicked view's Integer tag.
 * Navigation toggles the activity's menu. Edit and cancel set the matching title button and the
 * bar visibility, then call toggleEditMode.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.mv.R;

final class TitleBarClickListener2 implements View.OnClickListener {
    final HistoryFragment fragment;

    TitleBarClickListener2(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Each title bar view must carry an Integer tag, since the tag is cast and unboxed before
        // the switch.
        switch (((Integer) v.getTag()).intValue()) {
            case R.id.titlebar_navigation:
                this.fragment.activity.toggleMenu();
                return;
            default:
                return;
            case R.id.titlebar_edit:
                // These views are set before toggleEditMode, which sets them again from the new
                // mode.
                this.fragment.titleBar.setCancelButton(true, null);
                this.fragment.bottomBar.setVisibility(0);
                this.fragment.bottomShadow.setVisibility(0);
                this.fragment.toggleEditMode();
                Context context = this.fragment.context;
                PushLogHelper.flush();
                return;
            case R.id.titlebar_cancel:
                this.fragment.titleBar.setEditButton(true, null);
                this.fragment.bottomBar.setVisibility(8);
                this.fragment.bottomShadow.setVisibility(8);
                this.fragment.toggleEditMode();
                return;
        }
    }
}
