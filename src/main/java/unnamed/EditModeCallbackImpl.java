/*
 * Receives the list adapter's state reports and mirrors them onto the history fragment. When the
 * list empties it leaves edit mode and shows the no-history tips. It also switches the select-all
 * label and enables and colors the delete button. onHasItems and setFooterVisible end by
 * refreshing the bottom bar from the fragment's editMode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.Button;

import com.baidu.mv.R;

final class EditModeCallbackImpl implements AdapterStateListener {
    final HistoryFragment fragment;

    EditModeCallbackImpl(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHasItems(boolean hasItems) {
        // An empty list forces edit mode off, so updateBottomBar below hides the bar and the title
        // buttons.
        if (!hasItems) {
            this.fragment.editMode = false;
        }
        this.fragment.noHistoryTips.setVisibility(hasItems ? 8 : 0);
        this.fragment.updateBottomBar(this.fragment.editMode);
    }

    @Override
    public final void onFooterState(int state) {
        this.fragment.selectState = state;
        // State 2 is the value onClick sets after select all; any other value shows the select-all
        // label again.
        if (this.fragment.selectState != 2) {
            this.fragment.selectAllButton.setText(R.string.select_all);
        } else {
            this.fragment.selectAllButton.setText(R.string.select_reverse);
        }
    }

    @Override
    public final void setFooterVisible(boolean visible) {
        // The button is enabled only while editing with the footer visible; the text color depends
        // on visible alone.
        this.fragment.deleteButton.setEnabled(this.fragment.editMode && visible);
        ColorStateList deleteColor = this.fragment.activity.getResources().getColorStateList(R.drawable.button_delete_white_text);
        ColorStateList disableColor = this.fragment.activity.getResources().getColorStateList(R.drawable.button_normal_white_text);
        Button button = this.fragment.deleteButton;
        if (!visible) {
            deleteColor = disableColor;
        }
        button.setTextColor(deleteColor);
        this.fragment.updateBottomBar(this.fragment.editMode);
    }
}
