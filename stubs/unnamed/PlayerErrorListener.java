package unnamed;

/**
 * Stand-in replacing the native player engine's listener of the same role (the engine library is
 * not rebuilt). Told of a playback error; true when it was handled.
 */
public interface PlayerErrorListener {
	boolean onPlayerError(int what, int extra);
}
