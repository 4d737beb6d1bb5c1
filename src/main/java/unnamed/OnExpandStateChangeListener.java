/*
 * A single callback; expanded is true when the panel opens and false when it closes.
 */
package unnamed;

/**
 * Told when the user opens or closes an OrderView's filter panel.
 */
public interface OnExpandStateChangeListener {
	void onExpandStateChanged(boolean expanded);
}
