/*
 * Retry button handler: forwards to onRetry and, unlike back, leaves the overlay visible.
 */
package unnamed;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final PlayerCacheView owner;

    RetryClickListener(PlayerCacheView playerCacheView) {
        this.owner = playerCacheView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.listener.onRetry();
    }
}
