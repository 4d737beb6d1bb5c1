/*
 * Callbacks that a letter-index strip fires as a touch begins, passes over keys and ends.
 */
package unnamed;

/**
 * Told of touches on the letter strip of the singer list: a touch starting, the key under the
 * finger, and the finger lifting.
 */
public interface IndexListener {
	void onIndexTouched(String key);

	void onIndexReleased();

	/** Called when a touch starts on the strip. */
	void onIndexLeft();
}
