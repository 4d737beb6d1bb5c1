/*
 * Decides whether a sniff result ends the manager's current sniff, either immediately or after a
 * settle delay.
 */
package unnamed;

final class SnifferResultListenerImpl implements SnifferResultListener2 {
    final SnifferManager manager;

    SnifferResultListenerImpl(SnifferManager snifferManager) {
        this.manager = snifferManager;
    }

    @Override
    public final void onSniffResult(String str, String str2, SnifferBase snifferBase) {
        // Results for any URL other than the current one are ignored.
        if (str.equals(this.manager.currentUrl)) {
            if (snifferBase == this.manager.loader) {
                // From the manager's own loader, a non-empty result ends the sniff at once; an
                // empty one ends it only if a result is already stored or the loader is done.
                if (!StringUtils.isEmpty(str2)) {
                    this.manager.resultUrl = str2;
                    this.manager.stopSniff(false);
                } else if (StringUtils.isEmpty(this.manager.resultUrl)) {
                    if (this.manager.loader.isDone()) {
                        this.manager.stopSniff(false);
                    }
                } else {
                    this.manager.stopSniff(false);
                }
            } else if (StringUtils.isEmpty(str2)) {
                if (this.manager.loader.isDone()) {
                    this.manager.stopSniff(false);
                }
            } else {
                this.manager.resultUrl = str2;
                if (this.manager.loader.isDone()) {
                    this.manager.stopSniff(false);
                } else if (!this.manager.handler.hasMessages(2)) {
                    // Wait a little longer for the loader before reporting this result.
                    this.manager.handler.sendEmptyMessageDelayed(2, 5000);
                }
            }
        }
    }
}
