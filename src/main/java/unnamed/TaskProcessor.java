/*
 * Runs a download task's HTTP transfer on the calling thread and reports progress through the
 * handler's mark* methods. onReady opens the connection, resumes a partial file, copies the body
 * with transfer, and maps IOExceptions to error codes with reasonOf. onPause only raises
 * stopRequested, which the copy loop checks between reads. current, stopRequested and speedLimit
 * are volatile so that the copying thread sees values set by other calls.
 */
package unnamed;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The HTTP transfer of a task: GETs its url into StoragePaths.fileDir + dirName + "/" + fileName,
 * continuing a partial file with a Range request, and reports through the mark* methods.
 */
final class TaskProcessor extends AbstractTaskHandler {
	/** The task being transferred; set by the engine when it takes the task from the queue. */
	volatile DownloadTask current = null;
	volatile boolean stopRequested = false;
	/** KB per second; 0 or less is no limit. */
	volatile int speedLimit = 0;

	/** The task with its fileName made from its (new) url. */
	static TaskRecord createTask(TaskRecord task) {
		// Overwrites any earlier fileName, so a new url also changes the target file.
		task.fileName = fileNameOf(task.url);
		return task;
	}

	/** The url's last path segment made safe, ending .mp4 unless it ends .mp4 or .mp3. */
	static String fileNameOf(String url) {
		String name = Uri.parse(url).getLastPathSegment();
		// For example, ".../clip?id=1" gives "clip.mp4", and a url with no path gives "video.mp4".
		// toSafeName runs before the suffix check.
		name = FileUtils.toSafeName(name == null ? "video" : name);
		return name.endsWith(".mp4") || name.endsWith(".mp3") ? name : name + ".mp4";
	}

	@Override
	public boolean needsSniff(DownloadTask task) {
		// A url equal to refer is treated as the page rather than the media, so it also needs
		// sniffing.
		return StringUtils.isEmpty(task.url) || task.url.equals(task.refer);
	}

	@Override
	public void onPause(DownloadTask task) {
		// Only the task being copied can be stopped; a pause for any other task has no effect
		// here.
		if (task == current) {
			stopRequested = true;
		}
	}

	@Override
	public void onReady(DownloadTask task) {
		if (needsSniff(task)) {
			// The page sniffer is not part of this engine: a task without a media url fails.
			task.setErrorCode(9);
			markError(task);
			return;
		}
		markStarted(task);
		File file = new File(StoragePaths.fileDir + task.dirName, task.fileName);
		HttpURLConnection conn = null;
		try {
			// Bytes already on disk. This is 0 when the file does not exist, so a fresh download
			// sends no Range header.
			long have = file.length();
			conn = (HttpURLConnection) new URL(task.url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (have > 0) {
				conn.setRequestProperty("Range", "bytes=" + have + "-");
			}
			int status = conn.getResponseCode();
			if (status != 200 && status != 206) {
				throw new IOException("HTTP " + status);
			}
			// A 200 means the server sent the whole body despite the Range header. The count then
			// restarts, and the file is overwritten instead of appended to.
			if (status == 200) {
				have = 0;
			}
			long length = conn.getContentLengthLong();
			// For example, 1,000 bytes on disk and a 206 with a Content-Length of 4,000 give a
			// totalSize of 5,000. An unknown length stays -1 until the copy ends.
			task.totalSize = length < 0 ? -1 : have + length;
			task.downloadedSize = have;
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file, status == 206);
			try {
				transfer(task, in, out);
			} finally {
				out.close();
				in.close();
			}
			// A stop leaves the partial file in place, so the next onReady resumes from its
			// length.
			if (stopRequested) {
				markStopped(task);
			} else {
				// With no known length, whatever arrived is taken as the full size.
				if (task.totalSize < 0) {
					task.totalSize = task.downloadedSize;
				} else if (task.downloadedSize < task.totalSize) {
					// a body cut short just ends the stream
					throw new IOException("ended at " + task.downloadedSize + " of " + task.totalSize);
				}
				markComplete(task);
			}
		} catch (IOException e) {
			task.setErrorCode(reasonOf(e));
			markError(task);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			// Runs on every exit, so a finished, stopped or failed task never keeps a stale speed
			// or stays current.
			task.speed = 0;
			current = null;
		}
	}

	/** Copies until the end or a stop, counting progress and, each second, the speed. */
	private void transfer(DownloadTask task, InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		long windowStart = System.currentTimeMillis();
		long windowBytes = 0;
		int n;
		// stopRequested is checked before each read, so a stop takes effect once the current read
		// returns; a stalled read can block for up to the 30-second read timeout.
		while (!stopRequested && (n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			task.downloadedSize += n;
			if (task.totalSize > 0) {
				task.progress = (int) (task.downloadedSize * 100 / task.totalSize);
			}
			windowBytes += n;
			long elapsed = System.currentTimeMillis() - windowStart;
			// due is how long this window's bytes should take at the limit. For example, 64 KB at
			// 32 KB/s is 2000 ms, so after 500 ms the loop sleeps for 1500 ms.
			long due = speedLimit > 0 ? windowBytes * 1000 / (speedLimit * 1024L) : 0;
			if (due > elapsed) {
				try {
					Thread.sleep(due - elapsed);
				} catch (InterruptedException e) {
					// An interrupt ends the copy the same way a pause does.
					stopRequested = true;
				}
				elapsed = System.currentTimeMillis() - windowStart;
			}
			// Speed is the window's bytes over its elapsed time. It is published once at least a
			// second has passed, and then a new window starts.
			if (elapsed >= 1000) {
				task.speed = (int) (windowBytes * 1000 / elapsed);
				windowStart += elapsed;
				windowBytes = 0;
			}
		}
	}

	/** 3 when the card is gone, 2 when it is full, else 0. */
	private static int reasonOf(IOException e) {
		// The mounted check comes first, so a missing card gives 3 whatever the exception message
		// says.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return 3;
		}
		// String.valueOf turns a null message into "null", so contains is never called on null.
		String message = String.valueOf(e.getMessage());
		return message.contains("ENOSPC") || message.contains("No space left") ? 2 : 0;
	}
}
