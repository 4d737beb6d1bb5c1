package unnamed;

/**
 * Stand-in replacing the native player engine's listener of the same role (the engine library is
 * not rebuilt). Told when the source is prepared.
 */
public interface PlayerPreparedListener {
	void onPrepared();
}
