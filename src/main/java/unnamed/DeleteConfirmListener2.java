/*
 * When the delete dialog returns OK, removes the selected rows from the list, deletes their stored
 * records in the background, and refreshes the selection, the bottom bar and the empty tips.
 */
package unnamed;

import com.baidu.video.ui.widget.PopupDialog;

final class DeleteConfirmListener2 implements PopupResultCallback {
    final HistoryFragment fragment;

    DeleteConfirmListener2(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(PopupDialog.ReturnType returnType) {
        if (returnType == PopupDialog.ReturnType.OK) {
            // Removed items keep their selected flag, because resetSelection below clears only
            // items still in the adapter; the delete thread reads that flag.
            this.fragment.adapter.removeSelected();
            this.fragment.historyManager.deleteHistory(this.fragment.historyItems);
            this.fragment.resetSelection();
            this.fragment.updateBottomBar(this.fragment.editMode);
            if (this.fragment.adapter.getCount() == 0) {
                this.fragment.noHistoryTips.setVisibility(0);
            }
        }
    }
}
