/*
 * A single callback that carries the chosen tab's index.
 */
package unnamed;

/**
 * Told which tab of a CategoryBar was chosen.
 */
public interface OnCategoryChangeListener {
	void onCategorySelected(int index);
}
