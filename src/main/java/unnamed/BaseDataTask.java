/*
 * Describes one HTTP job as a request plus the callback that hears its outcome. Callers ask
 * buildRequest, which by default forwards to createRequest; createRequest returns null here, so a
 * subclass must override one of the two to give a runnable request.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * A request the RequestQueue can run: it builds its HTTP request and names the callback told of the
 * outcome. Subclasses build in buildRequest or createRequest and keep the request in httpRequest or
 * request.
 */
public abstract class BaseDataTask {
	/**
	 * Two request fields exist side by side and nothing here reads either, so each subclass
	 * decides which one it fills.
	 */
	protected HttpUriRequest httpRequest;
	protected HttpUriRequest request;
	protected HttpCallBack callBack;

	public BaseDataTask() {
	}

	protected BaseDataTask(HttpCallBack callBack) {
		this.callBack = callBack;
	}

	/** The request the queue runs; by default the one createRequest builds. */
	public HttpUriRequest buildRequest() {
		return createRequest();
	}

	public HttpUriRequest createRequest() {
		return null;
	}

	public HttpCallBack getCallBack() {
		return callBack;
	}

	/**
	 * Returns the same field as getCallBack; both spellings exist.
	 */
	public HttpCallBack getCallback() {
		return callBack;
	}

	protected BaseDataTask getListener() {
		return this;
	}

	/** Tells the callback that this task failed. */
	public void notifyFailure(BaseDataTask task, HttpCallBack.EXCEPTION_TYPE type, Exception e) {
		// The task argument, not this, is passed to the callback; with no callback the failure is
		// dropped.
		if (callBack != null) {
			callBack.onException(task, type, e);
		}
	}
}
