/*
 * Handles the error view buttons by their Integer tag. Both retry buttons call loadHomePage, which
 * also hides the error view and resets the flags, and the settings button opens the system
 * wireless settings screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mv.R;

final class ThirdAppsRetryClickListener implements View.OnClickListener{

	ThirdAppsRetryClickListener(ThirdAppsFragment thirdAppsFragment) {
		fragment = thirdAppsFragment;
	}
	
	@Override
	public void onClick(View v) {
		switch ((Integer)v.getTag()) {
        case R.id.btn_full_retry:
        	fragment.loadHomePage();
        	break;
        case R.id.btn_full_setting:
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
            fragment.startActivity(intent);
            break;
        case R.id.btn_bottom_retry:
            fragment.loadHomePage();
            break;
		}

	}
	final ThirdAppsFragment fragment;

}
