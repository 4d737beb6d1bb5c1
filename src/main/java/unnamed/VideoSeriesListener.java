/*
 * Forwards a tab chosen in a series view's range bar to the range listener the view holds at that
 * moment, and does nothing when the view has none.
 */
package unnamed;

import com.baidu.video.ui.widget.VideoSeriesView;

/**
 * Passes a tab of a series view's range bar to the view's range listener.
 */
public final class VideoSeriesListener implements OnCategoryChangeListener {
	private final VideoSeriesView view;

	public VideoSeriesListener(VideoSeriesView view) {
		this.view = view;
	}

	@Override
	public void onCategorySelected(int index) {
		SeriesSelectListener listener = VideoSeriesView.getSerieBarClickListener(view);
		if (listener != null) {
			listener.onSeriesSelected(index);
		}
	}
}
