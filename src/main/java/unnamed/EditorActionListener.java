/*
 * Runs a search with the field's current text when the keyboard's editor action fires; returning
 * false lets default handling of the action continue as well.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment owner;

    EditorActionListener(SearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        owner.search(owner.keywordEdit.getText().toString(), false);
        return false;
    }
}
