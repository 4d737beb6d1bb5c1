/*
 * Base for site sniffers. sniff records the URL, clears done and calls the subclass's doSniff. The
 * subclass or its callbacks later call reportResult, which sets done and passes url and content to
 * the listener given in init. reset returns the sniffer to its idle state. init must be called
 * before any report, since the listener starts as null.
 */
package unnamed;

import android.content.Context;

abstract class SnifferBase {

    protected Context      context = null;
    protected String       url     = "";
    protected String       content = "";
    /**
     * Starts true, so a sniffer that has never run reads as idle.
     */
    protected boolean      done    = true;

    private SnifferResultListener2 callback = null;

    protected void init(SnifferResultListener2 callback, Context context) {
        this.callback   = callback;
        this.context    = context;
    }

    public final void sniff(String url) {
        this.url = url;
        this.done = false;
        this.doSniff();
    }

    public final void reset() {
        this.url     = "";
        this.content = "";
        this.done = true;
    }

    public final boolean isDone() {
        return this.done;
    }

    protected final void reportResult() {
        StringBuilder builder = new StringBuilder();
        builder.append(new StringBuilder("sniffer by ")
                    .append(this.siteName())
                    .append(" ")
                    .append(this.url)
                    .append("\r\n").toString());
        if (StringUtils.isEmpty(this.content)) {
            builder.append("error not found\r\n");
        } else {
            builder.append(new StringBuilder(String.valueOf(this.content)).append("\r\n").toString());
        }
        builder.toString();
        // Set before the callback, so isDone is already true inside the listener.
        this.done = true;
        this.callback.onSniffResult(this.url, this.content, this);
    }

    protected abstract void doSniff();
    abstract String siteName();
}
