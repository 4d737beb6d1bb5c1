/*
 * Hides the result list's footer when every row fits on screen, and otherwise asks the search
 * engine for the next page as the user nears the end.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

final class FooterScrollListener implements AbsListView.OnScrollListener {
    final SearchFragment owner;

    FooterScrollListener(SearchFragment fragment) {
        owner = fragment;
    }
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Example: first 10, visible 8, total 20 gives lastItem 18, which equals total minus 2. A
        // page is then requested if no load is running, more results exist and the current results
        // are not empty.
        int lastItem = firstVisibleItem + visibleItemCount;
        if (visibleItemCount == totalItemCount) {
            owner.footerView.setVisibility(View.GONE);
        } else if (((lastItem == totalItemCount - 2) || (lastItem == totalItemCount)) &&
                !owner.searchEngine.isLoading() &&
                (owner.searchResultData.getHasMore()) &&
                (owner.searchResultData.getAlbums().size() > 0 || owner.searchResultData.getVideos().size() > 0)) {
            owner.searchEngine.loadMore(owner.searchResultData);
        }
    }
}
