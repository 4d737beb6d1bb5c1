/*
 * Holds the six views of one ranking row so RankingListAdapter.getView reuses them from the row's
 * tag; the package constructor ignores its byte argument and delegates to the private one.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class RankingViewHolder {

	final RankingListAdapter adapter;
	TextView rankView;
	ImageView coverView;
	TextView titleView;
	TextView durationView;
	TextView singerView;
	TextView viewCountView;

	private RankingViewHolder(RankingListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	RankingViewHolder(RankingListAdapter adapter, byte b) {
		this(adapter);
	}
}
