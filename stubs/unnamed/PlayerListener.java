package unnamed;

/**
 * Stand-in replacing the native player engine's general listener type (the engine library is not
 * rebuilt); the app implements it but calls none of its members.
 */
public interface PlayerListener {
}
