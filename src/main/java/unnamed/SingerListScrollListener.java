/*
 * Watches the scroll of the singer detail list and asks the fragment for more MVs near the end.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * Asks a singer's page for its next MVs when the list is scrolled to its end; hides the footer
 * while every row fits.
 */
final class SingerListScrollListener implements AbsListView.OnScrollListener {
	final SingerDetailFragment fragment;

	SingerListScrollListener(SingerDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int last = firstVisibleItem + visibleItemCount;
		// When every row is on screen there is nothing further to scroll, so the footer is hidden
		// and no page is requested.
		if (visibleItemCount == totalItemCount) {
			fragment.footerView.setVisibility(View.GONE);
		} else if (totalItemCount > 0 && (last == totalItemCount || last == totalItemCount - 2)) {
			fragment.loadNextPage();
		}
	}
}
