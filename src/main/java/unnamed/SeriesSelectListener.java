/*
 * Receives the zero-based position of the entry the user chose.
 */
package unnamed;

/**
 * Told which entry of a series view was chosen.
 */
public interface SeriesSelectListener {
	void onSeriesSelected(int index);
}
