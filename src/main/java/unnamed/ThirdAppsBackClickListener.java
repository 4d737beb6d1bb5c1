/*
 * Back button handler for the secondary title bar; the titlebar_back tag calls the host activity's
 * onBackPressed, and other tags do nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;

final class ThirdAppsBackClickListener implements View.OnClickListener{

	ThirdAppsBackClickListener(ThirdAppsFragment thirdAppsFragment) {
		fragment = thirdAppsFragment;
	}
	
	@Override
	public void onClick(View v) {
		switch ((Integer)v.getTag()) {
        case R.id.titlebar_back:
        	fragment.activity.onBackPressed();
        	break;
		}

	}
	final ThirdAppsFragment fragment;

}
