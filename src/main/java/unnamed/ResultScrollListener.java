/*
 * Attached to the suggestion list: every scroll-state change hides the soft keyboard and takes
 * focus from the keyword field.
 */
package unnamed;

import android.widget.AbsListView;

final class ResultScrollListener implements AbsListView.OnScrollListener {
    final SearchFragment owner;

    ResultScrollListener(SearchFragment fragment) {
        owner = fragment;
    }
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        owner.hideKeyboard(owner.keywordEdit);
        owner.keywordEdit.clearFocus();
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
