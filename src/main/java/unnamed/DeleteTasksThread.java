/*
 * Deletes every task in the model's list whose holder is selected, working on its own thread
 * through the download service.
 */
package unnamed;

import java.util.Iterator;

final class DeleteTasksThread extends Thread {

	final DownloadingModel model;

	DeleteTasksThread(DownloadingModel downloadingmodel) {
		super();
		model = downloadingmodel;
	}

	@Override
	public final void run() {
		// ReloadTasksThread locks the same list, so it cannot replace the contents in the middle
		// of this loop.
		synchronized (model.taskList) {
			DownloadManager ds = (DownloadManager) model.dataManager
					.getService(DownloadManager.class);
			for (Iterator i = model.taskList.iterator(); i.hasNext();) {
				TaskHolder task = (TaskHolder) i.next();
				if (task.getSelected()) {
					ds.deleteTask(task.task);
				}
			}
		}
	}// :run
}
