package unnamed;

/**
 * Stand-in replacing the native player engine's listener of the same role (the engine library is
 * not rebuilt). Told when a seek has finished.
 */
public interface PlayerSeekCompleteListener {
	void onSeekComplete();
}
