/*
 * Searches for the tapped suggestion and then copies it into the keyword field; search runs first
 * so the copy does not trigger a new suggestion request.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class SuggestItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment owner;

    SuggestItemClickListener(SearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        String keyword = (String) owner.suggestData.tags.get(position);
        owner.search(keyword, false);
        SearchFragment.setEditText(owner.keywordEdit, keyword);
    }
}
