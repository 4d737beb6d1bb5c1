/*
 * Rebuilds the download list manager's items from the download manager's tasks on a background
 * thread, keeping only tasks with status 3. Each kept task gets a new TaskHolder that copies the
 * selected flag of any existing holder with the same key. The whole rebuild runs under the items
 * lock and ends by sending message 0 to the manager's handler.
 */
package unnamed;

import android.os.Message;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class RefreshDownloadedThread extends Thread
{
	final DownloadListManager manager;

	RefreshDownloadedThread(DownloadListManager manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		// The lock covers both reading and replacing, so DeleteSelectedThread never sees a
		// half-built list.
		synchronized (manager.items)
		{
			List tasks = ((DownloadManager) manager.serviceLocator.getService(DownloadManager.class)).getTasks();
            List _items = new LinkedList();
            for (Iterator it = tasks.iterator(); it.hasNext();) {
                DownloadTask t = (DownloadTask) it.next();
                // keep finished tasks, carrying over their checked state
                if (t.status == 3)
                {
                    LogManager.getInstance(manager.context).logPushOpen(manager.context, 10063, "mv_download_successful");
                    TaskHolder holder = new TaskHolder();
					holder.task = t;
                    // Linear search by key: a checked task with key K stays checked after the
                    // refresh, and a task not yet listed keeps the new holder's default flag.
                    for (Iterator it2 = manager.items.iterator(); it2.hasNext();)
                    {
                        TaskHolder t2 = (TaskHolder) it2.next();
                        if (t2.task.getKey().equals(t.getKey()))
                        {
							holder.setSelected(t2.getSelected());
                            break;
                        }
                    }
                    _items.add(holder);
                }
            }
			// The contents are replaced in place, not reassigned, because the constructor's caller
			// keeps a reference to this list.
			manager.items.clear();
			manager.items.addAll(_items);
			manager.handler.sendMessage(Message.obtain(manager.handler, 0));
		}
	}
}
