/*
 * Turns the adapter's state callbacks into fragment updates: the empty-state view and edit mode
 * when rows appear or vanish, the select-all label from the reported mode, and the delete button's
 * state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import com.baidu.mv.R;

final class SelectionListener implements AdapterStateListener {

	final DownloadedFragment fragment;

	SelectionListener(DownloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onHasItems(boolean hasItems) {
		// Losing all rows forces edit mode off before the bottom area is redrawn.
		if (!hasItems) {
			fragment.editMode = false;
		}
		fragment.emptyTipsView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
		fragment.updateBottomArea(fragment.editMode);
	}// ;onHasItems

	@Override
	public final void onFooterState(final int selectMode) {
		fragment.selectMode = selectMode;
		if (fragment.selectMode != 2) {
			fragment.selectAllButton.setText(R.string.select_all);
		} else {
			fragment.selectAllButton.setText(R.string.select_reverse);
		}
	}// ;onFooterState

	@Override
	public final void setFooterVisible(final boolean visible) {
		
		// Delete is enabled only in edit mode and only while the adapter reports the footer as
		// visible.
		fragment.deleteButton.setEnabled(fragment.editMode && visible);
		ColorStateList csl = fragment.activity.getResources()
				.getColorStateList(R.drawable.button_delete_white_text);
		ColorStateList csl2 = fragment.activity
				.getResources().getColorStateList(
						R.drawable.button_normal_white_text);

		fragment.deleteButton.setTextColor(visible ? csl : csl2);
		fragment.updateBottomArea(fragment.editMode);
	}// ;setFooterVisible

}
