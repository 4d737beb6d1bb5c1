/*
 * Starts the search activity from a singer's detail page, sliding it in from the right while the
 * page slides out to the left.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mv.R;
import com.baidu.video.ui.SearchActivity;

/**
 * Opens the search screen from a singer's page.
 */
final class SingerSearchClickListener implements View.OnClickListener {
	final SingerDetailFragment fragment;

	SingerSearchClickListener(SingerDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
		// overridePendingTransition applies to the transition started just before it, so it must
		// come after startActivity.
		fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
