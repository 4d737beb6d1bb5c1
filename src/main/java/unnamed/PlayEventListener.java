/*
 * Handles the bus events that PlayController subscribes it to. A network change to a prompting
 * state asks NetDetector for a prompt answered by NetPromptCallback, a disabled network posts code
 * 4, and a card removal reports code 5 straight to the view. Other events and states are ignored.
 */
package unnamed;

import com.baidu.video.detect.NetUsable;
import com.baidu.video.event.EventId;

final class PlayEventListener implements EventHandler {
    final PlayController controller;

    PlayEventListener(PlayController playController) {
        this.controller = playController;
    }

    @Override
    public final void onEvent(EventId event, Event rawEvent) {
        if (event == EventId.eNetStateChanged) {
            NetUsableEvent netUsableEvent = (NetUsableEvent) rawEvent;
            if (netUsableEvent.fallbackUsable == NetUsable.ePrompt) {
                this.controller.getStorageChecker().detect(new NetPromptCallback(this));
            } else if (netUsableEvent.fallbackUsable == NetUsable.eDisable) {
                this.controller.postMessage(4);
            }
        }
        // A removed card sends onTaskError(5), the same value that postMessage(5) delivers.
        if (event == EventId.eSDCardStateChanged && !((SdCardStateEvent) rawEvent).mounted) {
            this.controller.viewCallback.onTaskError(5);
        }
    }
}
