/*
 * Shows each episode of a series as its one-based number, so position 0 shows "1". It reuses the
 * list adapter's row building and tap handling.
 */
package unnamed;

import android.content.Context;

/**
 * The episodes of a series by their numbers; a tapped one is passed to the listener.
 */
public class SeriesGridAdapter extends SeriesListAdapter {
	public SeriesGridAdapter(Context context, VideoDetailData series) {
		super(context, series);
	}

	@Override
	protected String label(int position) {
		return String.valueOf(position + 1);
	}
}
