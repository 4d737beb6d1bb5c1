/*
 * Defines the download service contract: abstract task-list operations implemented by
 * DownloadManagerImpl, plus the fields and handleResult shared for image downloads. handleResult
 * reacts only to success, publishing eImageNeedReload on the EventBus; on failure it does nothing.
 */
package unnamed;

import android.os.Handler;

import com.baidu.video.event.EventId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The download service: the task list and its transfers (DownloadManagerImpl), and the result
 * side of image downloads (handler, states, handleResult).
 */
public abstract class DownloadManager implements ManagedService {
	/** Takes image-download results to handleResult on the thread that built the service. */
	public Handler handler = null;
	/** Image url to 3 (downloaded) or 1 (failed). */
	public Map states = new HashMap();

	/** The live task list; safe to iterate while the engine changes it. */
	public abstract List getTasks();

	/** The tasks whose getKey() is one of the keys. */
	public abstract List getTasks(List keys);

	public abstract void addTask(DownloadTask task);

	public abstract void startTask(DownloadTask task);

	public abstract void stopTask(DownloadTask task);

	public abstract void deleteTask(DownloadTask task);

	/** Told by the task handler that the task's transfer has completed. */
	public abstract void complete(DownloadTask task);

	public abstract DownloadTask findTask(String url);

	public abstract DownloadTask findByRefer(String refer);

	public abstract boolean isFinished(DownloadTask task);

	/** Asks for the task's data from the given second on first. */
	public abstract void seekTask(DownloadTask task, int seconds);

	public abstract ResultPage getResultPage(DownloadTask task);

	/** An image download ended: a saved image makes the image views reload. */
	public void handleResult(boolean ok, String url, String path) {
		// url and path are not read here; an override can use them.
		if (ok) {
			EventBus.getInstance().publish(EventId.eImageNeedReload, new Event());
		}
	}
}
