/*
 * Forwards clicks in the "more" list to ChannelFragment.handleItemClick with group 16384, so the
 * position indexes the "more" items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class MoreItemClickListener implements AdapterView.OnItemClickListener {

	final ChannelFragment fragment;

	MoreItemClickListener(ChannelFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		ChannelFragment.handleItemClick(fragment, 16384, pos);
	}
}
