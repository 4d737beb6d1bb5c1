/*
 * A list screen of downloaded items, with an edit mode for selecting and deleting several items at
 * once. onCreateView builds the views, wires the adapter, buttons and back-key listener, and
 * creates a DownloadListManager that receives selectedTasks and the handler. onActivityCreated
 * then resets the screen to browse mode and asks that manager to reload. FragmentHandler delivers
 * reload results by calling refreshItems, and task remove or complete events from the event bus
 * also trigger a reload. The helper listeners read and write editMode, selectMode, adapter and the
 * buttons directly, so these fields are shared state with those classes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.VideoApplication;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

public class DownloadedFragment extends LocalVideoFragment implements
View.OnClickListener {
	static final String TAG = DownloadedFragment.class.getSimpleName();

	VideoActivity activity;

	Button selectAllButton = null;
	Button deleteButton = null;
	private ListView listView = null;
	DownloadedItemAdapter adapter = null;

	/**
	 * Passed to DownloadListManager in onCreateView, and later to adapter.setItems by
	 * refreshItems.
	 */
	List<TaskHolder> selectedTasks = new LinkedList<TaskHolder>();
	DownloadListManager downloadManager;

    LinearLayout emptyTipsView;
	private ServiceFactory dataManager;

	/**
	 * True while clicking a row toggles its selection instead of playing it; changed by
	 * toggleEditMode, onActivityCreated and SelectionListener.onHasItems.
	 */
	boolean editMode = false;

	/**
	 * onClick stores 2 after selecting all and 0 after clearing; SelectionListener.onFooterState
	 * writes whatever mode the adapter reports.
	 */
	int selectMode = 0;

	/**
	 * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
	 * that creates the fragment.
	 */
	private Handler handler = new FragmentHandler(this);

	private EventHandler eventListener = new TaskEventListener2(this);

	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener3(this);

	private ViewGroup bottomEditArea;
	private AdapterStateListener adapterCallback = new SelectionListener(this);
	private View bottomShadow;
	private TextView storePathView;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This subscription is paired with the unsubscribe in onDestroy, so the listener stays
		// registered while the view is torn down and rebuilt.
		EventBus eventBus = EventBus.getInstance();
		if (eventBus != null) {
			eventBus.subscribeAll(eventListener);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// Without a parent, no views are built and downloadManager stays null, which
		// onActivityCreated and TaskEventListener2 both check.
		if (parent == null) {
			return null;
		}
		activity = (VideoActivity) getActivity();
		context = getActivity().getApplicationContext();

		dataManager = VideoApplication.getInstance().getServiceFactory();
		downloadManager = new DownloadListManager(context,handler,selectedTasks);

		container = (ViewGroup) inflater.inflate(R.layout.downloaded_frame,
				null);
		selectAllButton = (Button) container.findViewById(R.id.select_all);
		deleteButton = (Button) container.findViewById(R.id.delete);
		listView = (ListView) container.findViewById(R.id.per_buf_listview);
		bottomEditArea = (ViewGroup) container.findViewById(R.id.bottom_eidt_area);
		bottomShadow = container.findViewById(R.id.bottom_shadow);
        emptyTipsView = (LinearLayout) container.findViewById(R.id.tips_no_dowdload);
        storePathView = (TextView) container.findViewById(R.id.store_path);

        String storeFormat = context.getString(R.string.file_storepath_format);
        String defaultStorePath = StoragePaths.fileDir;
        
        // The storage directory fills the placeholder in the localized format string.
        String storepath = String.format(storeFormat, defaultStorePath);
        storePathView.setText(storepath);

		adapter = new DownloadedItemAdapter(context);
		listView.setAdapter(adapter);

		selectAllButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		adapter.setStateListener(adapterCallback);
		listView.setOnItemClickListener(itemClickListener);

		// give focus to the frame to handle the back button event
		container.setFocusableInTouchMode(true);
		container.requestFocus();

		// BackKeyListener2 only sees key events while this focused container holds focus.
		container.setOnKeyListener(new BackKeyListener2(this));

		return super.onCreateView(inflater, parent, savedInstanceState);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// update only if the frame has been created
		if (downloadManager != null) {
			// Every time the activity is created, the screen reopens in browse mode with nothing
			// selected.
			editMode = false;
			downloadManager.reload();
			resetSelection();
			updateBottomArea(editMode);
			adapter.setEditMode(editMode);
		}
	}// ;onActivityCreated

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onStart() {
		super.onStart();
	}// ;onStart

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onStop() {
		super.onStop();
	}// ;onStop

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();

		EventBus eventBus = EventBus.getInstance();
		if (eventBus != null) {
			eventBus.unsubscribe(eventListener);
		}
	}// ;onDestroy

	/**
	 * Flips edit mode and resets selectMode to 0. Leaving edit mode also zeroes the adapter's
	 * checked count. resetSelection then clears the row flags, and updateBottomArea applies the
	 * same bar visibility again.
	 */
	final void toggleEditMode() {
		editMode = !editMode;
		selectMode = 0;
		adapter.setEditMode(editMode);
		if (!editMode) {
			adapter.setCheckedCount(0);
			bottomEditArea.setVisibility(View.GONE);
			bottomShadow.setVisibility(View.GONE);
		} else {
			bottomEditArea.setVisibility(View.VISIBLE);
			bottomShadow.setVisibility(View.VISIBLE);
		}

		resetSelection();
		updateBottomArea(editMode);

	}

	/**
	 * When toShow is true, shows the edit bar and enables the content. Otherwise hides the bar and
	 * either calls setLoading(true) when the adapter has rows, or disables the content and clears
	 * loading when it has none.
	 */
	void updateBottomArea(boolean toShow) {
		if (toShow) {
			bottomEditArea.setVisibility(View.VISIBLE);
			bottomShadow.setVisibility(View.VISIBLE);
			setContentEnabled(true);
		} else {
			if(adapter.getCount()>0){
				setLoading(true);
			} else {
				setContentEnabled(false);
				setLoading(false);	
			}
			bottomEditArea.setVisibility(View.GONE);
			bottomShadow.setVisibility(View.GONE);
		}
	}

	/**
	 * Leaves selectMode untouched, so onClick and toggleEditMode set it themselves.
	 */
	final void resetSelection() {
		adapter.deselectAll();
		selectAllButton.setText(R.string.select_all);
	}

	/**
	 * 开始播放
	 * @param position
	 */
	void startPlay(int position) {
		// position indexes the adapter's current items. The playable and the history record point
		// at each other before both are handed to the player.
		DownloadTask downloadTask = ((TaskHolder) adapter.getItems().get(position)).task;
        PlayableVideo playable = NavItemFactory.create(false).asRemote();
        playable.name = downloadTask.title;
        playable.refer = downloadTask.refer;
        playable.url = downloadTask.url;
        playable.type = downloadTask.type;
        playable.episode = downloadTask.getEpisode();

        HistoryRecord historyRecord = new HistoryRecord();
        historyRecord.current = playable;
        historyRecord.albumId = downloadTask.getAlbumId();
        historyRecord.channelId = downloadTask.channelId;
        historyRecord.channelName = downloadTask.channelName;
        historyRecord.type = playable.type;
        playable.record = historyRecord;
        PlayerLauncher.startPlayer((Context) getActivity(), historyRecord, playable);
	}// ;startPlay

	void refreshItems() {
		adapter.setItems(selectedTasks);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all:
			// The button toggles: any selectMode other than 2 selects all rows, and 2 clears them.
			if (selectMode != 2) {
				// select all
				selectMode = 2;
				adapter.selectAll();
				selectAllButton.setText(R.string.select_reverse);
			} else {
				// deselect all
				selectMode = 0;
				resetSelection();
			}
			break;
		case R.id.delete:
			// Delete opens a confirmation only in edit mode; DeleteConfirmListener does the
			// removal on OK.
			if (editMode) {
				PopupDialog dlg = new PopupDialog(getActivity(),
						new DeleteConfirmListener(this));
				dlg.setTitle(dlg.getString(R.string.dialog_title_info))
				.setMessage(dlg.getString(R.string.dialog_message_delete_file))
				.setPositiveText(dlg.getString(R.string.ok)).setNegativeText(dlg.getString(R.string.cancel)).show();
			}
			break;
		default:
			break;
		}
	}// ;onClick

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onAction(ExtraBundle extra) {
		// Only version 0 is handled, and it toggles edit mode; other values do nothing.
		switch (extra.version) {
		case 0:
			toggleEditMode();
			break;
		}
	}// ;onAction

}
