/*
 * Runs at most one sniff at a time and reports its outcome to a single callback. A start records
 * the URL and callback, asks the BigSiteSniffer to sniff it and queues a timeout on the handler.
 * The result listener and the timeout handler both finish through stopSniff, which resets the
 * loader, cancels queued messages and hands the URL and result to the callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class SnifferManager implements SnifferController {
    /**
     * The URL being sniffed, or empty when idle; the listener ignores results for any other URL.
     */
    String currentUrl = "";
    String resultUrl = "";
    private SniffCallback2 callback = null;
    BigSiteSniffer loader = new BigSiteSniffer();
    private Context context = null;
    /**
     * Message 1 is the timeout queued by each start, and message 2 is the settle delay queued by
     * the listener.
     */
    Handler handler = new SnifferTimeoutHandler(this);
    private SnifferResultListener2 listener = new SnifferResultListenerImpl(this);

    @Override
    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * setContext must run first, because the loader is initialised with whatever context is held
     * at this moment.
     */
    @Override
    public final void onCreate() {
        this.loader.init(this.listener, this.context);
    }

    @Override
    public final void onDestory() {
        stopSniff(true);
    }

    @Override
    public final void onSave() {
    }

    @Override
    public final void startSniff(String str, SniffCallback2 sniffCallback2) {
        // A pending request is cancelled before a new one starts.
        if (this.callback != null) {
            // The displaced caller receives its own URL with an empty result and the flag set to
            // true.
            this.callback.onSniffDone(this.currentUrl, "", true);
            dropPending();
        }
        this.currentUrl = str;
        this.callback = sniffCallback2;
        this.loader.sniff(this.currentUrl);
        // Give up after 20 seconds.
        this.handler.sendEmptyMessageDelayed(1, 20000);
    }

    /** The displaced sniff's pending timeout, settle delay and result must not reach the new one. */
    private void dropPending() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.resultUrl = "";
    }

    final void stopSniff(boolean z) {
        this.loader.reset();
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        // The values are copied before the fields are cleared, so the callback still receives
        // them.
        String str = this.currentUrl;
        String str2 = this.resultUrl;
        this.currentUrl = "";
        this.resultUrl = "";
        if (this.callback != null) {
            this.callback.onSniffDone(str, str2, z);
        }
        // With no callback left, any later stopSniff reports nothing until a new start.
        this.callback = null;
    }

    @Override
    public final void startSniffFromInfo(PlayableVideo playableVideo, SniffCallback2 sniffCallback2) {
        if (this.callback != null) {
            this.callback.onSniffDone(this.currentUrl, "", true);
            dropPending();
        }
        // Sniffs the video's refer field; otherwise this behaves like startSniff.
        this.currentUrl = playableVideo.refer;
        this.callback = sniffCallback2;
        this.loader.sniff(this.currentUrl);
        this.handler.sendEmptyMessageDelayed(1, 20000);
    }
}
