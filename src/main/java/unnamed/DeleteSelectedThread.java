/*
 * Background thread that asks the download manager to delete each task whose holder is selected.
 */
package unnamed;

import java.util.Iterator;

final class DeleteSelectedThread extends Thread
{
	final DownloadListManager manager;

	DeleteSelectedThread(DownloadListManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		// Locks the same list RefreshDownloadedThread locks, so a refresh cannot replace entries
		// during iteration.
		synchronized (this.manager.items)
		{
			DownloadManager downloadManager = (DownloadManager) manager.serviceLocator.getService(DownloadManager.class);
			Iterator iterator = this.manager.items.iterator();
			TaskHolder taskHolder = null;
			while (iterator.hasNext()) {
				taskHolder = (TaskHolder) iterator.next();
				if (taskHolder.getSelected())
					downloadManager.deleteTask(taskHolder.task);
			}
		}
	}

}
