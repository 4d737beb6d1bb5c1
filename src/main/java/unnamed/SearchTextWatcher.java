/*
 * Watches the keyword field. Every edit shows the suggestion list and toggles the clear button,
 * and non-blank text schedules a suggestion request 100 ms later through the handler.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher  {
    final SearchFragment owner;

    SearchTextWatcher(SearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void afterTextChanged(Editable paramEditable) {
        String keyword = owner.keywordEdit.getText().toString();

        // Dropping any pending -1 first means quick typing yields one request, for the final text.
        owner.handler.removeMessages(-1);
        owner.clearButton.setVisibility(SearchFragment.isValidKeyword(keyword) ? View.VISIBLE : View.INVISIBLE);
        if ((SearchFragment.isValidKeyword(keyword)) && (owner.allowSuggest)) {
            owner.handler.sendMessageDelayed(owner.handler.obtainMessage(-1), 100L);
        } else {
            // A text change made right after search lands here. It sets the flag again for the
            // next edit and hides the list that onTextChanged just showed.
            owner.allowSuggest = true;
            owner.suggestList.setVisibility(View.GONE);
        }
    }
    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        owner.suggestList.setVisibility(View.VISIBLE);
    }


}
