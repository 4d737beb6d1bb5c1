/*
 * Drives the Downloading tab. A DownloadingModel fills the shared taskList on its own threads and
 * posts message 0; the handler then pushes the list into the adapter and, while countFinishedTasks
 * is above zero, schedules message 1 two seconds later to reload again. EventBus task events and
 * lifecycle calls also trigger reloads. Row taps pause or resume a task through the download
 * service, and edit mode lets the user select rows and delete them after a confirm dialog.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mv.R;
import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * The Downloading tab of the Local screen: unfinished tasks with progress and a pause / resume
 * control, reloaded on task events and every 2 s while a task runs; edit mode deletes the checked
 * tasks. Works like DownloadedFragment.
 */
public class DownloadingFragment extends LocalVideoFragment implements View.OnClickListener {
	/** Shared with the model's threads, which lock on it. */
	List taskList = new LinkedList();
	DownloadingModel model;
	DownloadingAdapter adapter;
	VideoActivity activity;
	/**
	 * Reset to false on every onActivityCreated; toggled by the title bar action and by Back.
	 */
	boolean editMode = false;
	/** 2 when everything is selected (the button then clears), else 0. */
	int selectMode = 0;
	private Button selectAllButton;
	private Button deleteButton;
	private ViewGroup bottomEditArea;
	private View bottomShadow;
	private LinearLayout emptyTipsView;

	/**
	 * Message 0 means the model has refreshed taskList; message 1 is the periodic reload timer.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// isAdded skips the update once the fragment is no longer attached.
			if (msg.what == 0 && isAdded()) {
				adapter.setData(taskList);
				// running or queued tasks keep the progress and speed live
				if (model.countFinishedTasks() > 0) {
					// Removing any pending 1 first keeps at most one timer, so repeated 0 messages
					// do not stack reloads.
					removeMessages(1);
					sendEmptyMessageDelayed(1, 2000);
				}
			} else if (msg.what == 1 && isResumed()) {
				model.reloadTasks();
			}
		}
	};

	/**
	 * Every task lifecycle event reloads the list; model is null until onCreateView runs, so
	 * events before that are dropped.
	 */
	private EventHandler eventListener = new EventHandler() {
		public void onEvent(EventId eventId, Event event) {
			switch (eventId) {
			case eTaskCreate:
			case eTaskStart:
			case eTaskStop:
			case eTaskQueue:
			case eTaskError:
			case eTaskRemove:
			case eTaskComplete:
				if (model != null) {
					model.reloadTasks();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribed here and removed in onDestroy, so the listener spans the fragment's whole
		// life, across view recreation.
		EventBus.getInstance().subscribeAll(eventListener);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// With no parent, neither the view nor the model is built.
		if (parent == null) {
			return null;
		}
		activity = (VideoActivity) getActivity();
		context = getActivity().getApplicationContext();
		// The model receives the handler and the shared list, and reports back through message 0.
		model = new DownloadingModel(context, handler, taskList);
		container = (ViewGroup) inflater.inflate(R.layout.downloading_frame, null);
		selectAllButton = (Button) container.findViewById(R.id.select_all);
		deleteButton = (Button) container.findViewById(R.id.delete);
		ListView listView = (ListView) container.findViewById(R.id.per_buf_listview);
		bottomEditArea = (ViewGroup) container.findViewById(R.id.bottom_eidt_area);
		bottomShadow = container.findViewById(R.id.bottom_shadow);
		emptyTipsView = (LinearLayout) container.findViewById(R.id.tips_no_dowdload);

		adapter = new DownloadingAdapter(context);
		listView.setAdapter(adapter);
		adapter.setStateListener(new AdapterStateListener() {
			public void onHasItems(boolean hasItems) {
				if (!hasItems) {
					// Emptying the list leaves edit mode, so the edit bar is not left showing over
					// no rows.
					editMode = false;
				}
				emptyTipsView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
				updateBottomArea(editMode);
			}

			public void onFooterState(int state) {
				// The adapter reports 2 when every row is checked, which switches the button to
				// its reverse label.
				selectMode = state;
				selectAllButton.setText(selectMode != 2 ? R.string.select_all : R.string.select_reverse);
			}

			public void setFooterVisible(boolean visible) {
				// Enabled only in edit mode with visible true; the text color follows visible
				// alone.
				deleteButton.setEnabled(editMode && visible);
				deleteButton.setTextColor(activity.getResources().getColorStateList(
						visible ? R.drawable.button_delete_white_text : R.drawable.button_normal_white_text));
				updateBottomArea(editMode);
			}
		});
		adapter.setItemClickListener(new ItemClickListener() {
			public void onItemClick(View view, int position) {
				// Clicks reported by the adapter toggle pause or resume; plain list clicks only
				// toggle a row's check, and only in edit mode.
				toggleTask(position);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (editMode) {
					adapter.toggleItem(position);
				}
			}
		});
		selectAllButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		// Back leaves edit mode while the frame holds focus
		container.setFocusableInTouchMode(true);
		container.requestFocus();
		container.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
					toggleEditMode();
					return true;
				}
				return false;
			}
		});
		return super.onCreateView(inflater, parent, savedInstanceState);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (model != null) {
			// Each new activity starts outside edit mode with nothing selected and freshly loaded
			// data.
			editMode = false;
			model.reloadTasks();
			resetSelection();
			updateBottomArea(editMode);
			adapter.setEditMode(editMode);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		model.reloadTasks();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Stops the 2 s reload timer; onResume restarts the cycle with a reload.
		handler.removeMessages(1);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unsubscribe(eventListener);
	}

	/**
	 * Pauses a running or queued task, resumes a stopped or failed one.
	 */
	final void toggleTask(int position) {
		DownloadTask task = ((TaskHolder) adapter.getItems().get(position)).task;
		DownloadManager dm = (DownloadManager) VideoApplication.getInstance().getServiceFactory()
				.getService(DownloadManager.class);
		// Running (1) and queued (5) tasks are stopped; anything else goes to startTask, which
		// acts only on stopped (2) or failed (4) tasks, so a complete task just gets reloaded.
		if (task.status == 1 || task.status == 5) {
			dm.stopTask(task);
		} else {
			dm.startTask(task);
		}
		model.reloadTasks();
	}

	final void toggleEditMode() {
		editMode = !editMode;
		// Entering or leaving edit mode clears the selection; leaving also zeroes the adapter's
		// checked count.
		selectMode = 0;
		adapter.setEditMode(editMode);
		if (!editMode) {
			adapter.setCheckedCount(0);
		}
		resetSelection();
		updateBottomArea(editMode);
	}

	/**
	 * In edit mode shows the edit bar and the title bar's cancel; otherwise offers edit when there
	 * are rows.
	 */
	void updateBottomArea(boolean toShow) {
		if (toShow) {
			bottomEditArea.setVisibility(View.VISIBLE);
			bottomShadow.setVisibility(View.VISIBLE);
			setContentEnabled(true);
		} else {
			// Outside edit mode, rows present lead to setLoading(true); with no rows, content is
			// disabled and setLoading(false) is called.
			if (adapter.getCount() > 0) {
				setLoading(true);
			} else {
				setContentEnabled(false);
				setLoading(false);
			}
			bottomEditArea.setVisibility(View.GONE);
			bottomShadow.setVisibility(View.GONE);
		}
	}

	final void resetSelection() {
		adapter.deselectAll();
		selectAllButton.setText(R.string.select_all);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all:
			// From any partial selection this selects every row; from all selected it clears them.
			if (selectMode != 2) {
				selectMode = 2;
				adapter.selectAll();
				selectAllButton.setText(R.string.select_reverse);
			} else {
				selectMode = 0;
				resetSelection();
			}
			break;
		case R.id.delete:
			if (editMode) {
				PopupDialog dlg = new PopupDialog(getActivity(), new PopupResultCallback() {
					public void onResult(PopupDialog.ReturnType result) {
						if (result == PopupDialog.ReturnType.OK) {
							// Rows leave the adapter at once on the UI thread, while the model's
							// deletion runs on a separate DeleteTasksThread so the UI thread does
							// not wait on it.
							adapter.removeSelected();
							new DeleteTasksThread(model).start();
							resetSelection();
							updateBottomArea(editMode);
							if (adapter.getCount() == 0) {
								emptyTipsView.setVisibility(View.VISIBLE);
							}
						}
					}
				});
				dlg.setTitle(dlg.getString(R.string.dialog_title_info))
						.setMessage(dlg.getString(R.string.dialog_message_delete_file))
						.setPositiveText(dlg.getString(R.string.ok)).setNegativeText(dlg.getString(R.string.cancel)).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onAction(ExtraBundle extra) {
		// Only action version 0 toggles edit mode; other versions are ignored.
		if (extra.version == 0) {
			toggleEditMode();
		}
	}
}
