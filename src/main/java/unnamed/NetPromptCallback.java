package unnamed;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.NetworkHandler;

/**
 * Applies the user's answer to the network prompt.
 */
final class NetPromptCallback implements FilterCallback {
    final PlayEventListener listener;

    NetPromptCallback(PlayEventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public final void onPromptReturn(FilterCallback.DetectPromptReturn detectPromptReturn) {
        // Accepting turns further prompts off through NetworkHandler and plays again.
        // eToplayMusic switches to music, and any other answer posts code 4, as a disabled
        // network does.
        if (detectPromptReturn == FilterCallback.DetectPromptReturn.eTrue) {
            NetworkHandler.setMobileNetworkAllowed(true);
            this.listener.controller.viewCallback.onReplay();
        } else if (FilterCallback.DetectPromptReturn.eToplayMusic == detectPromptReturn) {
            this.listener.controller.viewCallback.onPlayMusic();
        } else {
            this.listener.controller.postMessage(4);
        }
    }

    /**
     * Cancelling leaves playback unchanged.
     */
    @Override
    public final void onPassed() {
    }
}
