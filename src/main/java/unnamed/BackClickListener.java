/*
 * Back button handler for the cache overlay: calls the action listener's onBack, then hides the
 * overlay.
 */
package unnamed;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final PlayerCacheView owner;

    BackClickListener(PlayerCacheView playerCacheView) {
        this.owner = playerCacheView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.listener.onBack();
        this.owner.hide();
    }
}
