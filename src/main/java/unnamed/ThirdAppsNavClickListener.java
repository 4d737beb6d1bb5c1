/*
 * Navigation click handler for the personal title bar; the titlebar_navigation tag toggles the
 * menu, which needs the host to be a VideoActivity, the only host that shows this bar.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;
import com.baidu.video.ui.VideoActivity;

final class ThirdAppsNavClickListener implements View.OnClickListener{

	ThirdAppsNavClickListener(ThirdAppsFragment thirdAppsFragment) {
		fragment = thirdAppsFragment;
	}
	
	@Override
	public void onClick(View v) {
		switch ((Integer)v.getTag()) {
        case R.id.titlebar_navigation:
            ((VideoActivity) fragment.activity).toggleMenu();
            break;
		}

	}
	final ThirdAppsFragment fragment;

}
