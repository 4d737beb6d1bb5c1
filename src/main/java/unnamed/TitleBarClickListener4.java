/*
 * Handles taps on LocalFragment's title bar, keyed by an Integer stored in the tapped view's tag
 * rather than the view's own id. Navigation toggles the activity's menu. Cancel and edit send the
 * current child fragment the same ExtraBundle built with 0 and carrying the title bar's edit text,
 * so the child decides what the tap means.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;

final class TitleBarClickListener4 implements View.OnClickListener {

    final LocalFragment fragment;

    TitleBarClickListener4(LocalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The title bar's views carry their ids in the tag; any other tag value falls to the
        // default and does nothing.
        int viewId = ((Integer) v.getTag()).intValue();
        switch (viewId) {
            default:
                break;
            case R.id.titlebar_navigation:
                fragment.activity.toggleMenu();
                break;
            case R.id.titlebar_cancel:
            case R.id.titlebar_edit:
                ExtraBundle extra = new ExtraBundle(0);
                String etext = fragment.titleBar.getEditText();
                extra.bundle.putString("text", etext);
                fragment.currentFragment.onAction(extra);
                break;
        }
    }
}
