package unnamed;

/**
 * Stand-in replacing the native player engine's listener of the same role (the engine library is
 * not rebuilt). Told 0 when playback stalls to buffer and 100 when it goes on.
 */
public interface PlayerBufferingListener {
	void onBufferingUpdate(int percent);
}
