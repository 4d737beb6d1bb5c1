/*
 * Process-wide static flags with no locking; whichever screen wrote last decides the value.
 */
package unnamed;

/**
 * Which player screen is running, set by the screens in onCreate: playType 0 video, 1 music;
 * musicMode makes PlayController fetch the item's music link instead of its video.
 */
public final class PlayerConfig {
	public static int playType = 0;
	public static boolean musicMode = false;
}
