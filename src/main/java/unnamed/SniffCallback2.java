/*
 * Receives a sniff's requested URL, its result URL and a flag.
 */
package unnamed;

public interface SniffCallback2 {
    void onSniffDone(String str, String str2, boolean z);
}
