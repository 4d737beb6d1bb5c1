/*
 * Applies background and lifecycle results to the history fragment on its handler's thread.
 * Message 0, sent by the load thread when it finishes, copies historyItems into the adapter.
 * Messages other than 0 and -10000 are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class HistoryHandler extends Handler {
    final HistoryFragment fragment;

    HistoryHandler(HistoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.fragment.adapter.setItems(this.fragment.historyItems);
                return;
            // Posted by onDestroyView(). Does nothing if no listener is set.
            case -10000:
                if (this.fragment.listener != null) {
                    this.fragment.listener.onFragmentEvent(this.fragment);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
