/*
 * Keeps download tasks and their storage in step with a task manager and a database writer. A task
 * is added, removed or merged, and each mark method moves it to a status, saves it when
 * shouldPersist allows, and sends the manager an event code. The manager must be set before any
 * method that dispatches or lists tasks. The should hooks return true here, and subclasses can
 * override them to skip saving, persisting or notifying.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.UUID;

abstract class AbstractTaskHandler implements TaskListener2 {
	/**
	 * Gates only the events sent by the mark methods; addTask, removeTask and enqueueTask dispatch
	 * whether or not it is set.
	 */
	private boolean listenerEnabled = false;
	protected TaskManager taskManager = null;

	@Override
	public void setTaskManager(final TaskManager manager) {
		this.taskManager = manager;
	}

	@Override
	public void addTask(final DownloadTask task) {
		// The folder name is made once and kept, so the same task always maps to the same folder,
		// for example "title_" plus a random UUID, passed through toSafeName.
		if (shouldPersist(task)) {
			if (StringUtils.isEmpty(task.dirName)) {
				task.dirName = FileUtils.toSafeName(task.title + "_" + UUID.randomUUID().toString());
			}

			File folder = new File(StoragePaths.fileDir + task.dirName);
			if (!folder.exists()) {
				folder.mkdirs();
			}

			DatabaseWriter.getInstance().addTask(task);
		}

		// Event 10 is sent even when the task is not persisted.
		this.taskManager.dispatch(10, task);
	}

	@Override
	public void removeTask(final DownloadTask task) {
		if (shouldPersist(task)) {
			DatabaseWriter.getInstance().deleteTask(task);
		}

		// Both folders are deleted even when shouldPersist is false, since an unsaved task can
		// still own files.
		FileUtils.delete(StoragePaths.fileDir + task.dirName);
		FileUtils.delete(StoragePaths.playerFileDir + task.dirName);
		this.taskManager.dispatch(11, task);
	}
	
	@Override
	public void onReady(DownloadTask task) {
	}
	
	@Override
	public void onPause(DownloadTask task) {
	}
	
	@Override
	public void onCancel(DownloadTask task) {
	}
	
	@Override
	public void enqueueTask(DownloadTask task) {
		markQueued(task);
		// Sends event 15 here whatever listenerEnabled holds; markQueued sends its own 15 only
		// when notify is on.
		this.taskManager.dispatch(15, task);
	}

	@Override
	public boolean isPending(DownloadTask task) {
		boolean isPending = false;

		switch (task.status) {
		// stopped, failed or queued
		case 2:
		case 4:
		case 5:
			isPending = true;
			break;

		// completed
		case 3:
			// needsSniff returns false here, so a completed task counts as pending unless a
			// subclass says it still needs sniffing.
			if (!needsSniff(task)) {
				isPending = true;
			}
			break;

		default:
			break;
		}

		return isPending;
	}

	@Override
	public boolean needsSniff(final DownloadTask task) {
		final boolean needsSniff = false;

		return needsSniff;
	}
	
	@Override
	public ResultPage getDownloader(DownloadTask task) {
		return null;
	}
	
	@Override
	public void onFinish(DownloadTask task) {
	}
	
	@Override
	public void onDelete(DownloadTask task) {
	}

	@Override
	public void mergeTask(final DownloadTask sourceTask, final DownloadTask targetTask) {
		boolean isChanged = false;

		// Fills only blanks in sourceTask: a url or title of "" or a size of -1 takes targetTask's
		// value, and the database is written only if one field changed.
		if (!"".equals(targetTask.url) && "".equals(sourceTask.url)) {
			sourceTask.url = targetTask.url;
			isChanged = true;
		}

		if (!"".equals(targetTask.title) && "".equals(sourceTask.title)) {
			sourceTask.title = targetTask.title;
			isChanged = true;
		}

		if (targetTask.totalSize != -1 && sourceTask.totalSize == -1) {
			sourceTask.totalSize = targetTask.totalSize;
			isChanged = true;
		}

		if (targetTask.progress != 0) {
			sourceTask.setErrorCode(targetTask.progress);
			isChanged = true;
		}

		if (isChanged) {
			DatabaseWriter.getInstance().updateTask(sourceTask);
		}
	}

	@Override
	public void setNotifyEnabled(final boolean enabled) {
		this.listenerEnabled = enabled;
	}

	protected boolean shouldPersist(final DownloadTask task) {
		return true;
	}

	protected boolean shouldNotify(final DownloadTask task) {
		return true;
	}

	protected boolean shouldSave(final DownloadTask task) {
		return true;
	}

	/**
	 * Returns the first task whose key matches ignoring case, or null when targetTask is null or
	 * nothing matches.
	 */
	protected final DownloadTask findSameTask(final DownloadTask targetTask) {
		if (targetTask != null) {
			Iterator iterator = this.taskManager.getTasks().iterator();
			while (iterator.hasNext()) {
				DownloadTask sourceTask = (DownloadTask) iterator.next();
				if (sourceTask.getKey().equalsIgnoreCase(targetTask.getKey())) {
					return sourceTask;
				}
			}
		}
		return null;
	}

	protected final void markStarted(final DownloadTask task) {
		task.setStatus(1);
		if (shouldPersist(task)) {
			DatabaseWriter.getInstance().updateTask(task);
		}

		if (shouldNotify(task) && this.listenerEnabled) {
			this.taskManager.dispatch(12, task);
		}
	}

	protected final void markQueued(final DownloadTask task) {
		task.setStatus(5);
		// Each state change but an error clears the error code to 0.
		task.setErrorCode(0);

		if (shouldPersist(task)) {
			DatabaseWriter.getInstance().updateTask(task);
		}

		if (shouldNotify(task) && this.listenerEnabled) {
			this.taskManager.dispatch(15, task);
		}
	}

	/**
	 * The error code is left as it is, so a code set beforehand, as in markCancelled, is kept and
	 * saved.
	 */
	protected final void markError(final DownloadTask task) {
		task.setStatus(4);

		if (shouldPersist(task)) {
			DatabaseWriter.getInstance().updateTask(task);
		}

		if (shouldNotify(task) && this.listenerEnabled) {
			this.taskManager.dispatch(17, task);
		}
	}

	protected final void markCancelled(final DownloadTask task) {
		// Sets code 11 before markError so that it is persisted and sent with event 17.
		task.setErrorCode(11);
		markError(task);
	}

	protected final void markStopped(final DownloadTask task) {
		task.setStatus(2);
		task.setErrorCode(0);

		if (shouldPersist(task)) {
			DatabaseWriter.getInstance().updateTask(task);
		}

		if (shouldNotify(task) && this.listenerEnabled) {
			this.taskManager.dispatch(13, task);
		}
	}

	protected final void markComplete(final DownloadTask task) {
		// Makes the downloaded size equal the total size, so a total of -1 gives a downloaded size
		// of -1 too.
		task.downloadedSize = task.totalSize;
		task.progress = 100;
		task.setStatus(3);
		task.setErrorCode(0);

		// The download manager is told of the completion before the database update and event 14.
		if (shouldSave(task)) {
			this.taskManager.getDownloadManager().complete(task);
		}

		if (shouldPersist(task)) {
			DatabaseWriter.getInstance().updateTask(task);
		}

		if (shouldNotify(task) && this.listenerEnabled) {
			this.taskManager.dispatch(14, task);
		}
	}

	protected static void logTask(final String debugInfo, final DownloadTask task) {
		if (task.getType() == 1) {
			String debug = debugInfo + " " + task.url + " stream:" + task.self().url;
		} else {
			String debug = debugInfo + " " + task.url;
		}
	}
}
