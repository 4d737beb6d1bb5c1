/*
 * Rebuilds the model's task list on a background thread from the download service. It keeps each
 * task whose status is not 3 and copies its selected flag from the old holder with an equal key,
 * then posts message 0.
 */
package unnamed;

import android.os.Message;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class ReloadTasksThread extends Thread {

	final DownloadingModel model;

	ReloadTasksThread(DownloadingModel downloadingmodel) {
		super();
		model = downloadingmodel;
	}

	@Override
	public final void run() {
		synchronized (model.taskList) {
			DownloadManager ds = (DownloadManager) model.dataManager
					.getService(DownloadManager.class);
			List tempList = ds.getTasks();
			List selectedTaskList = new LinkedList();
			for (Iterator i = tempList.iterator(); i.hasNext();) {
				DownloadTask task = (DownloadTask) i.next();
				if (task.status != 3) {
					TaskHolder holder = new TaskHolder();
					holder.task = task;
					for (Iterator j = model.taskList.iterator(); j.hasNext();) {
						TaskHolder old = (TaskHolder) j.next();
						if (old.task.getKey().equals(task.getKey())) {
							holder.setSelected(old.getSelected());
							break;
						}
					}

					selectedTaskList.add(holder);
				}
			}

			// Clearing and refilling keeps the same list object that the model's creator holds.
			model.taskList.clear();
			model.taskList.addAll(selectedTaskList);
			model.handler.sendMessage(Message.obtain(model.handler, 0));
		}
	}// ;run
}
