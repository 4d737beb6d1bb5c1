/*
 * All tasks share three worker threads and one static map. A task is live while the map holds its
 * own Run, and this is how cancel, or a newer add after a cancel, keeps late results from being
 * heard. Each run makes a new client with a 15 s connect timeout and a 20 s read timeout, and
 * shuts it down afterwards.
 */
package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * The app's request queue. add builds a task's request and starts the task on the caller's thread,
 * then runs the request on a worker thread and tells the task's callback the answer or the failure.
 * A cancelled task hears nothing more.
 */
public final class RequestQueue {
	/**
	 * The pool is fixed at three threads. Further runs wait in the executor's queue while still
	 * present in active.
	 */
	private static final ExecutorService workers = Executors.newFixedThreadPool(3);
	/** Tasks queued or running, each with its current run. */
	private static final Map<BaseDataTask, Run> active = new HashMap<BaseDataTask, Run>();

	/** A task may be queued when it is not queued or running already. */
	public static boolean canRun(BaseDataTask task) {
		synchronized (active) {
			// Tasks are keyed through HashMap lookup, and null is never allowed to run.
			return task != null && !active.containsKey(task);
		}
	}

	/** Queues the task; false when it may not run or its request cannot be built. */
	public boolean add(BaseDataTask task) {
		if (!canRun(task)) {
			return false;
		}
		HttpUriRequest request;
		try {
			// The request is built on the caller's thread before anything is recorded, so a failed
			// build leaves no entry and the task may be added again.
			request = task.buildRequest();
		} catch (RuntimeException e) {
			task.callBack.onException(task, EXCEPTION_TYPE.UNKNOW_EXCEPTION, e);
			return false;
		}
		if (request == null) {
			task.callBack.onException(task, EXCEPTION_TYPE.UNKNOW_EXCEPTION, new IllegalStateException("no request"));
			return false;
		}
		Run run = new Run(task, request);
		synchronized (active) {
			// The entry is recorded before onStart and execute, so the worker's first live check
			// finds it.
			active.put(task, run);
		}
		// onStart runs on the caller's thread and always before the worker can report anything.
		task.callBack.onStart();
		workers.execute(run);
		return true;
	}

	public void cancel(BaseDataTask task) {
		Run run;
		synchronized (active) {
			// Removing the entry is what silences the task, because every later live check in its
			// run fails. A task that is not queued is ignored.
			run = active.remove(task);
		}
		if (run != null) {
			// abort makes a blocked execute throw, and the run then stays silent because it is no
			// longer live.
			run.request.abort();
		}
	}

	static DefaultHttpClient newClient() {
		DefaultHttpClient client = new DefaultHttpClient();
		// Both values are milliseconds: 15 s to connect and 20 s of silence while reading.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 20000);
		return client;
	}

	/** One run of a task's request on a worker. */
	private static final class Run implements Runnable {
		final BaseDataTask task;
		final HttpUriRequest request;

		Run(BaseDataTask task, HttpUriRequest request) {
			this.task = task;
			this.request = request;
		}

		private boolean live() {
			synchronized (active) {
				// This compares by identity with this Run, so an old Run for a task that was
				// cancelled and then added again stays silent.
				return active.get(task) == this;
			}
		}

		private void fail(EXCEPTION_TYPE type, Exception e) {
			if (live()) {
				task.callBack.onException(task, type, e);
			}
		}

		@Override
		public void run() {
			// A task cancelled while it waited in the executor never sends its request.
			if (!live()) {
				return;
			}
			DefaultHttpClient client = newClient();
			HttpResponse response = null;
			try {
				response = client.execute(request);
				int status = response.getStatusLine().getStatusCode();
				// Status 400 and above is a failure. Everything below, including 3xx, goes to
				// onSuccess.
				if (status >= 400) {
					fail(EXCEPTION_TYPE.SERVER_EXCEPTION, new HttpResponseException(status, response.getStatusLine().getReasonPhrase()));
				} else if (live()) {
					// onSuccess runs on the worker thread while the entity is still open, and the
					// body is consumed only after it returns.
					task.callBack.onSuccess(task, response);
				}
			} catch (IOException e) {
				fail(EXCEPTION_TYPE.NET_EXCEPTION, e);
			} catch (RuntimeException e) {
				// Only the sending is reported here; a fault in the callback itself is not a failed request.
				if (response != null) {
					// The rethrown exception still passes through finally, so the connection and
					// the active entry are cleaned up before it leaves the worker.
					throw e;
				}
				fail(EXCEPTION_TYPE.UNKNOW_EXCEPTION, e);
			} finally {
				if (response != null) {
					EntityUtils.consumeQuietly(response.getEntity());
				}
				client.getConnectionManager().shutdown();
				synchronized (active) {
					// Only this Run's own entry is removed, so a newer Run for the same task,
					// added after a cancel, stays in place.
					if (active.get(task) == this) {
						active.remove(task);
					}
				}
			}
		}
	}
}
