/*
 * Turns a tapped hot word into a search, using the query stored under the tapped text in
 * hotWordData.queries.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class HotWordClickListener implements View.OnClickListener {
    final SearchFragment owner;

    HotWordClickListener(SearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        if ((view instanceof TextView)) {
            String tittle = ((TextView)view).getText().toString();
            String keyWord = (String) owner.hotWordData.queries.get(tittle);
            // search runs before the field is filled, so the text change it causes skips a
            // suggestion request. A missing query is null, which search rejects with a toast.
            owner.search(keyWord, true);
            SearchFragment.setEditText(owner.keywordEdit, keyWord);
        }
    }
}
