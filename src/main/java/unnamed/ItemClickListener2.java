/*
 * Handles row clicks on the collect list: outside edit mode a click opens a player for the row's
 * record, and in edit mode it toggles the row's check.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baidu.mv.R;

final class ItemClickListener2 implements AdapterView.OnItemClickListener
{
	final PersonalCollectFragment fragment;

	ItemClickListener2(PersonalCollectFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The adapter's items must be ResultHolder entries in list-view order.
		ResultHolder resultHolder = (ResultHolder) this.fragment.adapter.getItems().get(position);
		if (!this.fragment.editMode)
		{
			HistoryRecord record = resultHolder.result;
			// A row without a record does nothing.
			if (record != null)
			{
				// On tab 1 the music player opens only when musicId is non-empty. A null musicId
				// throws.
				if(GlobalState.currentTab == 1) {
					if (!record.musicId.equals("")) {
						PlayerLauncher.startMusicPlayer(fragment.getActivity(), record, record.current);

					} else {
						Toast.makeText(fragment.context, R.string.no_music, Toast.LENGTH_SHORT).show();
					}
				}else{
					// Every tab other than 1 opens the detail player with the record and its
					// current value.
					PlayerLauncher.startPlayerWithDetail(fragment.getActivity(), record, record.current);
				}
			}

		} else {
			// In edit mode a click only toggles the row's check and never plays.
			this.fragment.adapter.toggleItem(position);
		}

	}
}
