/*
 * Keeps in tasks the DownloadManager's tasks whose status is 1 or 5. The constructor subscribes an
 * EventCallback to every EventBus event, does a first count and starts a PollHandler with message
 * 0. Each recount ends by sending message 1 to a new RemoteTaskHandler. StatusView sets and shows
 * the count text, or hides it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.video.VideoApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows in a TextView how many downloads are running or queued, refreshed on every event and
 * when a polled task leaves those states.
 */
public final class RemoteDownloadController {
	final Activity activity;
	final StatusView statusView;
	/** The running or queued tasks; replaced, never changed, so the poller may iterate it. */
	List tasks = new ArrayList();

	public RemoteDownloadController(Activity activity, TextView view) {
		this.activity = activity;
		this.statusView = new StatusView(view);
		EventBus.getInstance().subscribeAll(new EventCallback(this));
		refreshRemoteTasks();
		new PollHandler(this).sendEmptyMessage(0);
	}

	void refreshRemoteTasks() {
		List active = new ArrayList();
		DownloadManager manager = (DownloadManager) VideoApplication.getInstance().getServiceFactory()
				.getService(DownloadManager.class);
		// Without a download service the new list stays empty, so the count becomes 0.
		if (manager != null) {
			for (Iterator it = manager.getTasks().iterator(); it.hasNext();) {
				DownloadTask task = (DownloadTask) it.next();
				if (task.status == 1 || task.status == 5) {
					active.add(task);
				}
			}
		}
		// The new list is built completely before it replaces the old one, so an iterating poller
		// keeps its own list.
		tasks = active;
		new RemoteTaskHandler(this).sendEmptyMessage(1);
	}

	int getRemoteTaskCount() {
		return tasks.size();
	}

	/** The poller's view of a task's state: this controller. */
	RemoteDownloadController getState(DownloadTask task) {
		return this;
	}

	/** A task that is no longer running or queued changes the count. */
	void refresh(DownloadTask task) {
		// Status 1 or 5 leaves the set unchanged and is skipped. Any other status triggers a full
		// recount rather than removing just this task.
		if (task.status != 1 && task.status != 5) {
			refreshRemoteTasks();
		}
	}

	/** The TextView that shows the count. */
	static final class StatusView {
		private final TextView view;

		StatusView(TextView view) {
			this.view = view;
		}

		void show(String text) {
			view.setText(text);
			view.setVisibility(View.VISIBLE);
		}

		void hide() {
			view.setVisibility(View.GONE);
		}
	}
}
