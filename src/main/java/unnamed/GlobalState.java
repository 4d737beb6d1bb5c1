/*
 * Static mutable flags; LocalFragment turns isVisible off while resumed and back on at stop.
 */
package unnamed;

public final class GlobalState {

	public static boolean isVisible = true;
	public static int currentTab = 0;
}
