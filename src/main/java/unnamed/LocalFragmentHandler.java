/*
 * Receives the message that LocalFragment.onResume posts; on what -10000 it passes the fragment to
 * its listener's onFragmentEvent if a listener is set, and ignores every other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class LocalFragmentHandler extends Handler {

    final LocalFragment fragment;

    LocalFragmentHandler(LocalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case -10000:
                if (fragment.listener != null)
                    fragment.listener.onFragmentEvent(fragment);
                break;
        }
    }
}
