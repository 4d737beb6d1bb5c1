/*
 * Wraps a DownloadManager for a task handler. It passes through the manager's task list and turns
 * numeric state codes into EventId events on the event bus.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.baidu.video.event.EventId;

import java.util.List;

/**
 * Links the task handler to its engine: the engine's task list, and the task events, which it
 * publishes on the event bus from the main thread.
 */
public final class TaskManager {
	private final DownloadManager downloadManager;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	TaskManager(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	public List getTasks() {
		return downloadManager.getTasks();
	}

	public DownloadManager getDownloadManager() {
		return downloadManager;
	}

	/**
	 * Codes: 10 create, 11 remove, 12 start, 13 stop, 14 complete, 15 queue, 17 error; others are
	 * dropped.
	 */
	public void dispatch(int code, final DownloadTask task) {
		// Code 16, and any other value not listed, returns before anything is posted.
		final EventId id;
		switch (code) {
		case 10:
			id = EventId.eTaskCreate;
			break;
		case 11:
			id = EventId.eTaskRemove;
			break;
		case 12:
			id = EventId.eTaskStart;
			break;
		case 13:
			id = EventId.eTaskStop;
			break;
		case 14:
			id = EventId.eTaskComplete;
			break;
		case 15:
			id = EventId.eTaskQueue;
			break;
		case 17:
			id = EventId.eTaskError;
			break;
		default:
			return;
		}
		// Posting to the main looper means subscribers always run on the UI thread, even when
		// dispatch is called from another thread. Posts are run in the order they were made.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				EventBus.getInstance().publish(id, new TaskStateEvent(task));
			}
		});
	}
}
