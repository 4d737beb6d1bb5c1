/*
 * Implements the download service on top of a TaskProcessor that performs the transfers. Tasks sit
 * in a copy-on-write list; a task waits while its status is 5, and a single worker thread, started
 * on demand by startNext, repeatedly takes the first waiting task in list order, makes it
 * processor.current and hands it to processor.onReady, exiting when none is left. startNext,
 * takeNext, stopTask and the wait in deleteTask all lock on this, so starting and ending the
 * worker cannot interleave.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download engine: tasks kept in the task table across restarts, queued and transferred one
 * at a time over HTTP on a worker thread by TaskProcessor.
 */
public final class DownloadManagerImpl extends DownloadManager implements Runnable {
	/**
	 * Copy-on-write iterators see a snapshot, so scans here never throw
	 * ConcurrentModificationException while tasks are added or removed.
	 */
	private final List tasks = new CopyOnWriteArrayList();
	private final TaskManager taskManager;
	private final TaskProcessor processor;
	/**
	 * Non-null only while a worker thread runs; set and cleared under the lock on this.
	 */
	private Thread worker = null;

	/** Build on a thread with a looper (the main thread): image results come back on it. */
	public DownloadManagerImpl() {
		taskManager = new TaskManager(this);
		processor = new TaskProcessor();
		processor.setTaskManager(taskManager);
		handler = new DownloadHandler(this);
	}

	/** Not kept: files go under StoragePaths and rows through the database singletons. */
	@Override
	public void setContext(Context context) {
	}

	/** Loads the stored tasks; those that were running when the app ended are queued again. */
	@Override
	public void onCreate() {
		for (DownloadTask task : DatabaseDataSource.getInstance().getTasks()) {
			tasks.add(task);
			// Tasks the processor already reports pending are not enqueued a second time.
			if (!processor.isPending(task)) {
				processor.enqueueTask(task);
			}
		}
		processor.setNotifyEnabled(true);
		// One call after the loop starts a single worker for all loaded tasks.
		startNext();
	}

	/** Nothing to do: every change is written when it happens, and a transfer resumes at the next start. */
	@Override
	public void onDestory() {
	}

	@Override
	public void onSave() {
	}

	/** KB per second for the transfers; 0 or less is no limit. */
	public void setSpeedLimit(int kbps) {
		processor.speedLimit = kbps;
	}

	@Override
	public List getTasks() {
		return tasks;
	}

	@Override
	public List getTasks(List keys) {
		// The result keeps list order; keys are compared with equals through List.contains.
		List found = new ArrayList();
		for (Iterator it = tasks.iterator(); it.hasNext();) {
			DownloadTask task = (DownloadTask) it.next();
			if (keys.contains(task.getKey())) {
				found.add(task);
			}
		}
		return found;
	}

	/** A task with the key of a listed one updates and restarts that one instead. */
	@Override
	public void addTask(DownloadTask task) {
		DownloadTask same = processor.findSameTask(task);
		if (same != null) {
			// The new object is merged into the listed one and then dropped, never added to the
			// list; startTask re-queues the listed task only if it is stopped (2) or failed (4).
			processor.mergeTask(same, task);
			startTask(same);
			return;
		}
		// A task that needs sniffing keeps its empty file name; any other gets one derived from
		// its url.
		if (StringUtils.isEmpty(task.fileName) && !processor.needsSniff(task)) {
			task.fileName = TaskProcessor.fileNameOf(task.url);
		}
		// The task joins the list before it is queued and before the worker starts, because
		// takeNext only finds tasks that are in the list.
		tasks.add(task);
		processor.addTask(task);
		processor.enqueueTask(task);
		startNext();
	}

	/** Queues a stopped or failed task again. */
	@Override
	public void startTask(DownloadTask task) {
		// Any other status is ignored: a complete (3) or already queued (5) task is left as it is.
		if (task.status == 2 || task.status == 4) {
			processor.enqueueTask(task);
			startNext();
		}
	}

	/** A running task stops when its transfer notices; a queued one stops now. */
	@Override
	public synchronized void stopTask(DownloadTask task) {
		// The check against processor.current holds the same lock takeNext uses to set it, so the
		// current task cannot change during this check.
		if (task == processor.current) {
			processor.onPause(task);
		} else if (task.status == 5) {
			processor.markStopped(task);
		}
	}

	/** Stops the task, waits for its transfer to end, then removes its row and folders. */
	@Override
	public void deleteTask(DownloadTask task) {
		stopTask(task);
		synchronized (this) {
			// wait releases the lock on this, so other synchronized methods such as takeNext can
			// run while this polls every 100 ms; an interrupt ends the wait and the deletion goes
			// ahead.
			while (task == processor.current) {
				try {
					wait(100);
				} catch (InterruptedException e) {
					break;
				}
			}
		}
		tasks.remove(task);
		processor.removeTask(task);
	}

	@Override
	public void complete(DownloadTask task) {
		// Only the speed is reset here; status and progress are left untouched.
		task.speed = 0;
	}

	@Override
	public DownloadTask findTask(String url) {
		for (Iterator it = tasks.iterator(); it.hasNext();) {
			DownloadTask task = (DownloadTask) it.next();
			// Returns the first match in list order; a null argument matches nothing, since equals
			// is called on the task's url.
			if (task.url.equals(url)) {
				return task;
			}
		}
		return null;
	}

	@Override
	public DownloadTask findByRefer(String refer) {
		for (Iterator it = tasks.iterator(); it.hasNext();) {
			DownloadTask task = (DownloadTask) it.next();
			if (task.refer.equals(refer)) {
				return task;
			}
		}
		return null;
	}

	@Override
	public boolean isFinished(DownloadTask task) {
		return task.status == 3;
	}

	/** A sequential transfer has nothing to fetch first. */
	@Override
	public void seekTask(DownloadTask task, int seconds) {
	}

	@Override
	public ResultPage getResultPage(DownloadTask task) {
		return processor.getDownloader(task);
	}

	/** The worker: transfers queued tasks in list order until none is left. */
	@Override
	public void run() {
		DownloadTask task;
		// The loop ends only when takeNext finds no waiting task, and by then worker has already
		// been cleared.
		while ((task = takeNext()) != null) {
			processor.onReady(task);
		}
	}

	private synchronized void startNext() {
		// If a worker is already running, it reaches newly queued tasks on its next takeNext.
		if (worker == null) {
			worker = new Thread(this, "download");
			worker.start();
		}
	}

	/** The first queued task, now the current one; null ends the worker. */
	private synchronized DownloadTask takeNext() {
		for (Iterator it = tasks.iterator(); it.hasNext();) {
			DownloadTask task = (DownloadTask) it.next();
			if (task.status == 5) {
				// stopRequested is reset before the task becomes current, so a stop aimed at an
				// earlier task does not end this one.
				processor.stopRequested = false;
				processor.current = task;
				return task;
			}
		}
		// Clearing worker under the same lock as startNext means a later startNext sees null and
		// starts a fresh thread, so a task queued just after this scan is still picked up.
		worker = null;
		return null;
	}
}
