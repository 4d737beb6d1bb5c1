/*
 * Forwards clicks in the personal list to ChannelFragment.handleItemClick with group 4096, so the
 * position indexes the personal items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class PersonalItemClickListener implements AdapterView.OnItemClickListener {

	final ChannelFragment fragment;

	PersonalItemClickListener(ChannelFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		ChannelFragment.handleItemClick(fragment, 4096, pos);
	}
}
