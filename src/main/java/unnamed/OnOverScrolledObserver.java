/*
 * A single callback that carries only the new horizontal scroll offset.
 */
package unnamed;

/**
 * Told the new horizontal offset of a scrolled BHorizontalScrollView.
 */
public interface OnOverScrolledObserver {
	void onScrolled(int x);
}
