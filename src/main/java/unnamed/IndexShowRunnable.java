/*
 * Posted when the finger leaves the index strip; it shows the fast-index tip label again, but only
 * if the label is invisible, so other visibility states are left alone.
 */
package unnamed;

import android.view.View;

final class IndexShowRunnable implements Runnable{

	IndexShowRunnable(IndexTouchListener singerListFragment) {
		fragment = singerListFragment;
	}
	final IndexTouchListener fragment;
	
	public void run() {
		if (fragment.fragment.indexTips.getVisibility() == View.INVISIBLE)
			fragment.fragment.indexTips.setVisibility(View.VISIBLE);
	}
}
