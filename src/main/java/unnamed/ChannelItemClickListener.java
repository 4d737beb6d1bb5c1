/*
 * Forwards clicks in the channel list to ChannelFragment.handleItemClick with group 8192, so the
 * position indexes the channel items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ChannelItemClickListener implements AdapterView.OnItemClickListener {

	final ChannelFragment fragment;

	ChannelItemClickListener(ChannelFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		ChannelFragment.handleItemClick(fragment, 8192, pos);
	}
}
