/*
 * Contract between the download engine and a task handler. The engine passes itself in through
 * setTaskManager, then calls the lifecycle hooks as tasks are added, queued, run, paused, finished
 * or deleted. It asks isPending, needsSniff and getDownloader to decide what to do with a task
 * next.
 */
package unnamed;

/**
 * What the download engine asks of the handler of its tasks: storage, queueing, the transfer
 * itself and the state rules.
 */
interface TaskListener2 {
	void setTaskManager(TaskManager manager);

	void addTask(DownloadTask task);

	void removeTask(DownloadTask task);

	/** Runs the task's transfer; returns when it has completed, stopped or failed. */
	void onReady(DownloadTask task);

	/** Asks the running transfer of the task to stop. */
	void onPause(DownloadTask task);

	void onCancel(DownloadTask task);

	void enqueueTask(DownloadTask task);

	void onFinish(DownloadTask task);

	void onDelete(DownloadTask task);

	/** True when the task is not active: stopped, failed, queued or complete. */
	boolean isPending(DownloadTask task);

	/** True when the task has no media url yet and its page must be sniffed. */
	boolean needsSniff(DownloadTask task);

	/** The piece map of the task's transfer, or null. */
	ResultPage getDownloader(DownloadTask task);

	void mergeTask(DownloadTask sourceTask, DownloadTask targetTask);

	void setNotifyEnabled(boolean enabled);
}
