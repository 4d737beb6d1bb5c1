/*
 * Caches the child views of one downloading row. getView fills it once when it inflates the row,
 * and reads it back through the row's tag when the view is recycled.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ViewHolder5 {

	final DownloadingAdapter owner;
	ImageView checkBox;
	TextView titleView;
	ProgressBar startProgress;
	ProgressBar pauseProgress;
	TextView rightInfoView;
	TextView leftInfoView;
	ViewGroup controlArea;
	ImageView imageView;
	TextView statusView;

	private ViewHolder5(DownloadingAdapter downloadingadapter) {
		owner = downloadingadapter;
	}

	ViewHolder5(DownloadingAdapter downloadingadapter, byte byte0) {
		this(downloadingadapter);
	}
}
