/*
 * Screen listing watch history, with an edit mode for selecting and deleting entries. Loads and
 * deletes run on background threads through HistoryManager2; a finished load sends message 0 to
 * HistoryHandler, which copies historyItems into the adapter. The listener classes built in the
 * field initializers share the package-private fields, reading and changing editMode, selectState
 * and the views directly. onCreateView must build the views and manager before onActivityCreated
 * starts the first load.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.mv.R;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

public class HistoryFragment extends BaseLoadingFragment implements View.OnClickListener {
    private static final String TAG = HistoryFragment.class.getSimpleName();
    ViewGroup bottomBar;
    View bottomShadow;
    private ListView listView;
    HistoryListAdapter adapter;
    VideoActivity activity;
    Button selectAllButton = null;
    Button deleteButton = null;
    /**
     * Filled by the load thread off the UI thread and copied into the adapter by HistoryHandler;
     * both lists hold the same RankedItem objects, so selection flags are shared.
     */
    List historyItems = new LinkedList();
    /**
     * True while rows can be selected for deletion; flipped by toggleEditMode and forced false by
     * onActivityCreated and by an empty list.
     */
    boolean editMode = false;
    /**
     * Set to 2 after select all; set to 0 by a second select-all press and by toggleEditMode;
     * onFooterState can also overwrite it.
     */
    int selectState = 0;
    PersonalTitleBar titleBar;
    HistoryManager2 historyManager;
    private Handler handler = new HistoryHandler(this);
    ViewGroup noHistoryTips;
    private EventHandler eventListener = new HistoryEventListener(this);
    private View.OnClickListener titleBarClickListener = new TitleBarClickListener2(this);
    private AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(this);
    private AdapterStateListener editModeCallback = new EditModeCallbackImpl(this);

    /**
     * Subscribes to events here. onDetach() unsubscribes them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().subscribeAll(this.eventListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container nothing is built, and the fragment shows no view.
        if (container == null) {
            return null;
        }
        // The views, adapter and manager are built only once and kept in this.container, so a
        // later onCreateView reuses them.
        if (this.container == null) {
            this.activity = (VideoActivity) getActivity();
            this.historyManager = new HistoryManager2(this.activity, this.handler);
            this.context = getActivity().getBaseContext();
            this.container = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.personal_history_frame, (ViewGroup) null);
            this.titleBar = (PersonalTitleBar) this.container.findViewById(R.id.titlebar);
            this.listView = (ListView) this.container.findViewById(R.id.list_view);
            this.bottomBar = (ViewGroup) this.container.findViewById(R.id.bottom);
            this.bottomShadow = this.container.findViewById(R.id.bottom_shadow);
            this.selectAllButton = (Button) this.container.findViewById(R.id.select_all);
            this.deleteButton = (Button) this.container.findViewById(R.id.delete);
            this.noHistoryTips = (ViewGroup) this.container.findViewById(R.id.tips_no_history);
            this.adapter = new HistoryListAdapter(this.context);
            this.listView.setAdapter(this.adapter);
            this.titleBar.setOnClickListener(this.titleBarClickListener);
            this.adapter.setStateListener(this.editModeCallback);
            this.listView.setOnItemClickListener(this.itemClickListener);
            this.deleteButton.setOnClickListener(this);
            this.selectAllButton.setOnClickListener(this);
            this.container.setFocusableInTouchMode(true);
            this.container.requestFocus();
            this.container.setOnKeyListener(new HistoryKeyListener(this));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each activity creation starts outside edit mode with a fresh background load; rows
        // appear only when HistoryHandler gets message 0.
        this.editMode = false;
        this.historyManager.loadHistory(this.historyItems);
        resetSelection();
        updateBottomBar(this.editMode);
        this.adapter.setEditMode(this.editMode);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Sent through the handler instead of being called directly, so the listener is reached on
        // a later pass of the message loop.
        this.handler.sendEmptyMessage(-10000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        GlobalState.isVisible = true;
        releaseView();
        EventBus.getInstance().unsubscribe(this.eventListener);
    }

    /**
     * Flips edit mode, resets the select-all state and the selection, and shows the bottom bar
     * only in edit mode. Leaving edit mode also zeroes the adapter's checked count.
     */
    final void toggleEditMode() {
        this.editMode = !this.editMode;
        this.selectState = 0;
        this.adapter.setEditMode(this.editMode);
        if (this.editMode) {
            this.bottomBar.setVisibility(0);
            this.bottomShadow.setVisibility(0);
        } else {
            this.adapter.setCheckedCount(0);
            this.bottomBar.setVisibility(8);
            this.bottomShadow.setVisibility(8);
        }
        resetSelection();
        updateBottomBar(this.editMode);
    }

    /**
     * In edit mode, shows the bar and the title bar's cancel button. Otherwise it hides the bar
     * and offers the edit button only when the adapter has rows, hiding both title buttons when
     * the list is empty.
     */
    final void updateBottomBar(boolean editing) {
        if (editing) {
            this.bottomBar.setVisibility(0);
            this.bottomShadow.setVisibility(0);
            this.titleBar.setCancelButton(true, null);
            return;
        }
        if (this.adapter.getCount() > 0) {
            this.titleBar.setEditButton(true, null);
        } else {
            this.titleBar.setCancelButton(false, null);
            this.titleBar.setEditButton(false, null);
        }
        this.bottomBar.setVisibility(8);
        this.bottomShadow.setVisibility(8);
    }

    /**
     * Clears every adapter row's selected flag and restores the select-all label; selectState is
     * left unchanged.
     */
    final void resetSelection() {
        this.adapter.deselectAll();
        this.selectAllButton.setText(R.string.select_all);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all:
                // Selects all unless already in state 2; a second press returns to state 0 and
                // deselects everything.
                if (this.selectState != 2) {
                    this.selectState = 2;
                    this.adapter.selectAll();
                    this.selectAllButton.setText(R.string.select_reverse);
                    return;
                }
                this.selectState = 0;
                resetSelection();
                return;
            case R.id.delete:
                // Delete asks for confirmation first, and DeleteConfirmListener2 does the work on
                // OK; outside edit mode the press is ignored.
                if (this.editMode) {
                    PopupDialog dialog = new PopupDialog(getActivity(), new DeleteConfirmListener2(this));
                    dialog.setTitle(dialog.getString(R.string.dialog_title_info)).setMessage(dialog.getString(R.string.dialog_message_delete_history)).setPositiveText(dialog.getString(R.string.ok)).setNegativeText(dialog.getString(R.string.cancel)).show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
