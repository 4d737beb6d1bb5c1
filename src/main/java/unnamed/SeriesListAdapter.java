/*
 * Adapts the episode list of a VideoDetailData into plain TextView rows, one per episode, with
 * each row's text taken from label, which subclasses override. A tap on a row sends the row's
 * position to the SeriesSelectListener. With no listener set, taps do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The episodes of a series as rows of names; a tapped row is passed to the listener.
 */
public class SeriesListAdapter extends BaseAdapter {
	protected final Context context;
	protected final VideoDetailData series;
	private SeriesSelectListener listener;

	public SeriesListAdapter(Context context, VideoDetailData series) {
		this.context = context;
		this.series = series;
	}

	public void setListener(SeriesSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return series.getEpisodes().size();
	}

	@Override
	public Object getItem(int position) {
		return series.getEpisodes().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView. Padding, text and the click
		// listener are set again on every call, so no earlier row's position survives the reuse.
		TextView text = view instanceof TextView ? (TextView) view : new TextView(context);
		text.setPadding(16, 16, 16, 16);
		text.setText(label(position));
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSeriesSelected(position);
				}
			}
		});
		return text;
	}

	protected String label(int position) {
		return ((NavItem) getItem(position)).getName();
	}
}
