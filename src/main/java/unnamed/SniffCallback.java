/*
 * Receives a sniff outcome: whether a url was found, and that url.
 */
package unnamed;

interface SniffCallback {
    void onSniffed(boolean result, String url);
}
