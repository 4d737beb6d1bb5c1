/*
 * Title-bar click listener for SettingsFragment: a view whose tag is the titlebar_navigation id
 * toggles the host activity's menu.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;

final class TitleBarClickListener6 implements View.OnClickListener {
    final SettingsFragment fragment;

    @Override
    public final void onClick(View v) {
        // The tag of each tapped view must be a non-null Integer for this unboxing.
        switch ((Integer)v.getTag()) {
            case R.id.titlebar_navigation:
                fragment.activity.toggleMenu();
                break;
        }
    }

    TitleBarClickListener6(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }
}
