/*
 * Routes a row click by mode: outside edit mode it plays the row's item, and in edit mode it
 * toggles that row's selection in the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener3 implements AdapterView.OnItemClickListener {

	final DownloadedFragment fragment;

	ItemClickListener3(DownloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!fragment.editMode) {
			fragment.startPlay(position);
		} else {
			// toggle selected state
			fragment.adapter.toggleItem(position);
		}
	}// ;onItemClick
	
}
