/*
 * A single callback with two indexes: the condition row and the value within it.
 */
package unnamed;

/**
 * Told which value (index in its condition) of which condition of a FilterView was tapped.
 */
public interface OnFilterItemClickListener {
	void onFilterItemClick(int condition, int value);
}
