/*
 * Adapter state callbacks that keep the collect fragment's empty tips, select-all label and delete
 * button in step with the adapter.
 */
package unnamed;

import android.content.res.ColorStateList;

import com.baidu.mv.R;

final class FragmentEditListener implements AdapterStateListener
{
	final PersonalCollectFragment fragment;

	FragmentEditListener(PersonalCollectFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onHasItems(boolean hasItems)
	{
		// With no rows, edit mode is forced off before the UI refresh, so the bottom bar hides.
		if (!hasItems)
			fragment.editMode = false;
		// 8 is View.GONE and 0 is View.VISIBLE.
		fragment.emptyTips.setVisibility(hasItems ? 8 : 0);
		fragment.updateEditUi(fragment.editMode);
	}

	@Override
	public final void onFooterState(int state)
	{
		fragment.selectedCount = state;
		// Only state 2 switches the button to its reverse label, the same value onClick stores
		// after select all.
		if (fragment.selectedCount != 2)
		{
			fragment.selectAllButton.setText(R.string.select_all);
			return;
		}
		fragment.selectAllButton.setText(R.string.select_reverse);
	}

	@Override
	public final void setFooterVisible(boolean enabled)
	{
		// Delete is enabled only in edit mode, while its text color follows the flag alone.
		fragment.deleteButton.setEnabled((fragment.editMode) && (enabled));
		ColorStateList colorStateList1 = fragment.activity.getResources().getColorStateList(R.drawable.button_delete_white_text);
		ColorStateList colorStateList2 = fragment.activity.getResources().getColorStateList(R.drawable.button_normal_white_text);
		fragment.deleteButton.setTextColor(enabled ? colorStateList1 : colorStateList2);
		fragment.updateEditUi(fragment.editMode);
	}
}
