/*
 * Hides the soft keyboard for the keyword field whenever the hot-word flow reports a fling.
 */
package unnamed;

final class KeyboardHideListener implements OnFlingListener {
    final SearchFragment owner;

    KeyboardHideListener(SearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onFling() {
        owner.hideKeyboard(owner.keywordEdit);
    }
}
