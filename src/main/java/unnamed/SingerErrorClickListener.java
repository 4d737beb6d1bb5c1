/*
 * Click handler for the connection error view's buttons, which it tells apart by the Integer tag
 * on the clicked view. Both retry buttons show the loading state, rerun reload and hide the error
 * view. The settings button opens the system wireless settings screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mv.R;

final class SingerErrorClickListener implements View.OnClickListener{

	SingerErrorClickListener(SingerListFragment singerListFragment) {
		fragment = singerListFragment;
	}
	
	public final void onClick(View v) {
		switch ((Integer)v.getTag()) {
	        case R.id.btn_full_retry:
	            fragment.setLoading(true);
	            fragment.reload();
	            fragment.errorView.hide();
	            break;
	        case R.id.btn_full_setting:
	            Intent intent = new Intent();
	            intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
	            fragment.startActivity(intent);
	            break;
	        case R.id.btn_bottom_retry:
	            fragment.setLoading(true);
	            fragment.reload();
	            fragment.errorView.hide();
	            break;
		}
	}
	final SingerListFragment fragment;

}
