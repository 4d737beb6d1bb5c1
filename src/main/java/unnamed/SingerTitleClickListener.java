/*
 * Title bar click handler keyed by the view's Integer tag. Navigation toggles the host activity's
 * menu, and search opens the search view and pauses push logging.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;

final class SingerTitleClickListener implements View.OnClickListener{

	SingerTitleClickListener(SingerListFragment singerListFragment) {
		this.fragment = singerListFragment;
	}
	public void onClick(View v) {
		switch((Integer) v.getTag()){
			case R.id.titlebar_navigation:
				fragment.activity.toggleMenu();
				break;
			case R.id.titlebar_search:
				fragment.activity.showSearch();
                PushLogHelper.pauseLogging();
				break;
		}
	}
	final SingerListFragment fragment;
}
