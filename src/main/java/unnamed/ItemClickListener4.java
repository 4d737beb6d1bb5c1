/*
 * A single-method callback that carries only the tapped row's list position.
 */
package unnamed;

/**
 * Told of a tap on a singer row, by its position in the list.
 */
public interface ItemClickListener4 {
	void onItemClick(int position);
}
