/*
 * Reloads the collect list when the event bus reports a play-list update; the fragment subscribes
 * this listener in onCreate and unsubscribes it in onDetach.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class CollectEventListener implements EventHandler {
    final PersonalCollectFragment fragment;

    CollectEventListener(PersonalCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(EventId event, Event args) {
        switch (event) {
            case ePlayListUpdate:
                // Loads into the fragment's shared selectedItems list, the same list
                // CollectHandler copies into the adapter on message 1.
                fragment.collectManager.startLoad(fragment.selectedItems);
                break;
        }
    }
}
