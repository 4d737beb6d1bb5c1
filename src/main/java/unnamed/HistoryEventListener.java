/*
 * Event bus handler for the history fragment: a playlist update starts a background reload of
 * historyItems, and every other event is ignored.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class HistoryEventListener implements EventHandler {
    final HistoryFragment fragment;

    HistoryEventListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(EventId eventId, Event e) {
        switch (eventId) {
            // A playlist change reloads history into historyItems.
            case ePlayListUpdate:
                this.fragment.historyManager.loadHistory(this.fragment.historyItems);
                return;
            default:
                return;
        }
    }
}
