/*
 * Forwards a click on a row's control area to the adapter's itemClickListener with the row
 * position, and does nothing if none is set.
 */
package unnamed;

import android.view.View;

final class ItemControlClickListener implements View.OnClickListener {

	final DownloadingAdapter adapter;
	private final int position;

	ItemControlClickListener(DownloadingAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.itemClickListener != null)
			adapter.itemClickListener.onItemClick(view, position);
	}

}
