/*
 * Event carrying the download task whose state change TaskManager.dispatch publishes.
 */
package unnamed;

/**
 * The event of a download task's state change (eTaskCreate, eTaskQueue, eTaskStart, eTaskStop,
 * eTaskComplete, eTaskError, eTaskRemove); task is the task itself.
 */
public final class TaskStateEvent extends Event {
	public DownloadTask task;

	TaskStateEvent(DownloadTask task) {
		this.task = task;
	}
}
