/*
 * Receives a sniffed URL, its result and the sniffer that produced it.
 */
package unnamed;

interface SnifferResultListener2 {
    void onSniffResult(String str, String str2, SnifferBase snifferBase);
}
