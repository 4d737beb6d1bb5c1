/*
 * Picks the NavItem subclass: LocalMusic when isLocal is true, otherwise PlayableVideo.
 */
package unnamed;

public final class NavItemFactory {
	public static NavItem create(final boolean isLocal) {
		NavItem navItem;
		if (isLocal) {
			navItem = new LocalMusic();
		} else {
			navItem = new PlayableVideo();
		}
		return navItem;
	}
}
