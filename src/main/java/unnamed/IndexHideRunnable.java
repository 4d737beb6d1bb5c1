/*
 * Posted to the handler when an index touch ends; it hides the fast-index tip label by making it
 * invisible.
 */
package unnamed;

import android.view.View;

final class IndexHideRunnable implements Runnable{

	IndexHideRunnable(IndexTouchListener singerListFragment) {
		fragment = singerListFragment;
	}
	
	public void run() {
		fragment.fragment.indexTips.setVisibility(View.INVISIBLE);
	}
	final IndexTouchListener fragment;
}
