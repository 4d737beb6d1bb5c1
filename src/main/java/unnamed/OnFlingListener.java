/*
 * A single callback with no arguments; it carries no direction or speed.
 */
package unnamed;

/**
 * Told when the hot-word area is flung.
 */
public interface OnFlingListener {
	void onFling();
}
