/*
 * Sniff callback that acts only when the file is absent. It then tells the request's callback
 * whether a non-empty new URL was found and passes that URL along.
 */
package unnamed;

final class UrlCheckListener implements SniffCallback2 {
        final PendingRequest p;
        UrlCheckListener(PendingRequest pendingRequest) {
            this.p = pendingRequest;
        }
        @Override
        public final void onSniffDone(String url, String new_url, boolean isFileExist) {
            if (!isFileExist) {
                this.p.callback.onResult(!"".equals(new_url), new_url);
            }
        }
    }
