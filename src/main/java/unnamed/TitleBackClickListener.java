/*
 * Calls onBackPressed on the given SettingsAboutActivity when the clicked view's Integer tag
 * equals the title-bar back id; any other tag is ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;
import com.baidu.video.ui.SettingsAboutActivity;

public final class TitleBackClickListener implements View.OnClickListener {
    final SettingsAboutActivity activity;

    public TitleBackClickListener(SettingsAboutActivity paramSettingsAboutActivity) {
        activity = paramSettingsAboutActivity;
    }
    @Override
    public final void onClick(View view) {
        switch ((Integer)view.getTag()) {
            default:
                break;
            case R.id.titlebar_back:
                activity.onBackPressed();
                break;
        }
    }
}
