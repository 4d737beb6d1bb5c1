/*
 * A single callback that carries the tapped order tab's index.
 */
package unnamed;

/**
 * Told which order tab of an OrderView was tapped.
 */
public interface OnOrderItemClickListener {
	void onOrderItemClick(int index);
}
