/*
 * Triggers paging from list scrolling, and hides the footer when every row fits on screen.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

final class SingerScrollListener implements AbsListView.OnScrollListener{

     SingerScrollListener(SingerListFragment singerList) {
    	 fragment = singerList;
	}
     final SingerListFragment fragment;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
		// lastVisibleItem is one past the last visible position. Example: first 10 and 8 visible
		// with a total of 20 gives 18 == 20 - 2, so loadMore runs two rows early; a total of 18
		// gives 18 == total, the end of the list.
		int lastVisibleItem = firstVisibleItem + visibleItemCount;

		if (visibleItemCount==totalItemCount) {
			fragment.footerView.setVisibility(View.GONE);

		}
		if (totalItemCount > 0) {
			if (lastVisibleItem == (totalItemCount - 2) || lastVisibleItem == totalItemCount) {
				fragment.loadMore();
			}
		}
	}
}
