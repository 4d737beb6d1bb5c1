/*
 * Handles taps on history rows: outside edit mode it starts playback of the tapped record with its
 * detail, and in edit mode it flips that row's selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryFragment fragment;

    HistoryItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView l, View v, int position, long id) {
        List items = this.fragment.adapter.getItems();
        RankedItem item = (RankedItem) items.get(position);
        if (!this.fragment.editMode) {
            HistoryRecord historyRecord = item.getRecord();
            PlayableVideo info = historyRecord.current;
            // The record's current video is passed along with the record as the item to play.
            PlayerLauncher.startPlayerWithDetail(this.fragment.getActivity(), historyRecord, info);
            // onDetach() sets this back to true.
            GlobalState.isVisible = false;
            return;
        }
        // toggleSelection also moves the adapter's checked count up or down by one.
        this.fragment.adapter.toggleSelection(position);
    }
}
