/*
 * Handles the answer from the delete confirmation dialog. On OK it drops the selected rows from
 * the adapter, starts a background deletion, clears the selection and refreshes the bottom bar.
 */
package unnamed;

import android.view.View;

import com.baidu.video.ui.widget.PopupDialog;

final class DeleteConfirmListener implements PopupResultCallback {

	final DownloadedFragment fragment;

	DeleteConfirmListener(DownloadedFragment f) {
		fragment = f;
	}

	@Override
	public final void onResult(PopupDialog.ReturnType result) {
		if (result == PopupDialog.ReturnType.OK) {
			// delete selected tasks
			fragment.adapter.removeSelected();

			new DeleteSelectedThread(fragment.downloadManager).start();
			fragment.resetSelection();
			fragment.updateBottomArea(fragment.editMode);
			// Once the last row is deleted, the empty-state tips are shown.
			if(0==fragment.adapter.getCount()){
				fragment.emptyTipsView.setVisibility(View.VISIBLE);
			}
		}
	}// ;onResult

}
