/*
 * Key listener on the history fragment's root view that consumes the back key in edit mode. It
 * restores the edit button and hides the bar, then toggles edit mode off.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class HistoryKeyListener implements View.OnKeyListener {
    final HistoryFragment fragment;

    HistoryKeyListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // The back key leaves edit mode instead of leaving the screen
        if (keyCode != 4 || !this.fragment.editMode) {
            // Returning false lets every other key, and back outside edit mode, reach the default
            // handling.
            return false;
        }
        this.fragment.titleBar.setEditButton(true, null);
        this.fragment.bottomBar.setVisibility(8);
        this.fragment.bottomShadow.setVisibility(8);
        this.fragment.toggleEditMode();
        return true;
    }
}
