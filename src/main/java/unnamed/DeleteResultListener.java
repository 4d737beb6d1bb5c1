/*
 * Carries out the delete confirmed in the fragment's dialog: only on OK it drops checked rows,
 * unfavorites them, clears checks and refreshes the edit UI.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.PopupDialog;

final class DeleteResultListener implements PopupResultCallback
{
	final PersonalCollectFragment fragment;

	DeleteResultListener(PersonalCollectFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onResult(PopupDialog.ReturnType returnType)
	{
		if (returnType == PopupDialog.ReturnType.OK)
		{
			this.fragment.adapter.removeChecked();
			this.fragment.collectManager.unfavoriteSelected(this.fragment.selectedItems);
			this.fragment.resetSelection();
			fragment.updateEditUi(fragment.editMode);
			// If no rows remain, the empty-tips view is shown.
			if (this.fragment.adapter.getCount() == 0)
				this.fragment.emptyTips.setVisibility(View.VISIBLE);
		}
	}
}
