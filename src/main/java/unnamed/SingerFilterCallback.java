/*
 * Receives the filter condition and the zero-based position of the value that was chosen.
 */
package unnamed;

/**
 * Told when a value of a singer filter condition is picked.
 */
public interface SingerFilterCallback {
	void onSingerSelected(FilterCondition filter, int position);
}
