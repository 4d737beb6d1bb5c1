/*
 * Holds a task list shared with its creator, plus the service factory used to reach the download
 * manager. reloadTasks refreshes that list on a ReloadTasksThread, and readers such as
 * countFinishedTasks lock the list just as that thread does.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.video.VideoApplication;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DownloadingModel  extends BaseController {
	List taskList = new LinkedList();
	ServiceFactory dataManager;

	DownloadingModel(Context context, Handler handler, List taskList) {
		super(context, handler);
		this.context = context;
		this.taskList = taskList;
		dataManager = VideoApplication.getInstance().getServiceFactory();
	}

	public final void reloadTasks() {
		new ReloadTasksThread(this).start();
	}

	public final int countFinishedTasks() {
		int count = 0;
		synchronized (taskList) {
			for (Iterator iterator = taskList.iterator(); iterator.hasNext();) {
				TaskHolder task = (TaskHolder) iterator.next();
				DownloadTask downloadTask = task.task;
				// Only status 1 or 5 is counted; every other status is skipped.
				if (downloadTask.status == 1
						|| downloadTask.status == 5) {
					count++;
				}
			}
			return count;
		}
	}
}
