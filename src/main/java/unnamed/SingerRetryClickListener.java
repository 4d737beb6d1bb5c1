/*
 * Handles clicks on the error buttons of a singer page, choosing the action by the resource id
 * stored in the button's tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mv.R;

/**
 * Buttons of a singer page's error view: retry reloads the singer and the first MVs, settings
 * opens the wireless settings, the bottom retry asks for the next MVs again.
 */
final class SingerRetryClickListener implements View.OnClickListener {
	final SingerDetailFragment fragment;

	SingerRetryClickListener(SingerDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer: a missing tag throws when it is unboxed, and an unknown id
		// does nothing.
		switch ((Integer) v.getTag()) {
		case R.id.btn_full_retry:
			// The loading state is shown before both requests go out.
			fragment.setLoading(true);
			fragment.loadSingerInfo();
			fragment.refreshFirstPage();
			break;
		case R.id.btn_full_setting:
			fragment.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
			break;
		case R.id.btn_bottom_retry:
			fragment.loadNextPage();
			break;
		}
	}
}
