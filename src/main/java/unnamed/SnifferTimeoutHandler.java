package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Any message ends the sniff; stopSniff(false) reports whatever resultUrl holds at that moment,
 * which may be empty.
 */
final class SnifferTimeoutHandler extends Handler {
    final SnifferManager manager;

    SnifferTimeoutHandler(SnifferManager snifferManager) {
        this.manager = snifferManager;
    }

    @Override
    public final void handleMessage(Message message) {
        // Every delayed message (timeout or settle delay) ends the current sniff.
        this.manager.stopSniff(false);
    }
}
