/*
 * Event payload carrying an item plus either its download task or a playback position.
 */
package unnamed;

public final class PlayEvent extends Event {
    public NavItem video = null;
    public DownloadTask source = null;
    public int position = 0;

    public PlayEvent(NavItem v, DownloadTask s) {
        video = v;
        source = s;
    }

    public PlayEvent(NavItem v, int p) {
        video = v;
        position = p;
    }
}
