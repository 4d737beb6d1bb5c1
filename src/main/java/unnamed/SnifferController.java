/*
 * Service that starts a sniff from a URL or from a playable video's details.
 */
package unnamed;

public interface SnifferController extends ManagedService {
    void startSniff(String str, SniffCallback2 sniffCallback2);

    void startSniffFromInfo(PlayableVideo playableVideo, SniffCallback2 sniffCallback2);
}
