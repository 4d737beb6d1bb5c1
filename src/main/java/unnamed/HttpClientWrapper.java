/*
 * request checks the URL first. With no usable URL it posts a RefreshRunnable to the main looper;
 * otherwise it runs an HttpRequestTask with a GET. onResponse turns a body, or null, into one
 * callback call with a success or failure result. execute does one blocking fetch with a new
 * client that is shut down afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.net.HttpResultCallback.HttpDownloaderResult;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * One-shot GET of a text: fetched on an HttpRequestTask, the body goes to the callback on the main
 * thread. An empty or unusable URL gives an empty successful result.
 */
public class HttpClientWrapper {
	private String url;
	private HttpResultCallback callback;
	private boolean answered;

	public void request(String url, HttpResultCallback callback) {
		this.url = url;
		this.callback = callback;
		HttpGet get = null;
		try {
			if (url != null && url.length() > 0) {
				get = new HttpGet(url);
			}
		} catch (IllegalArgumentException e) {
			get = null;
		}
		if (get == null) {
			new Handler(Looper.getMainLooper()).post(new RefreshRunnable(this));
		} else {
			new HttpRequestTask(this).execute(new HttpUriRequest[] { get });
		}
	}

	/** Sends the request and returns the body of a 2xx answer, null for anything else. */
	static String execute(HttpUriRequest request) {
		DefaultHttpClient client = RequestQueue.newClient();
		try {
			HttpResponse response = client.execute(request);
			int status = response.getStatusLine().getStatusCode();
			// Any status outside 200 to 299 gives null, as does any exception, including a timeout
			// under the client's 15 s connect or 20 s read limits.
			return status >= 200 && status < 300 ? ResponseReader.read(response) : null;
		} catch (Exception e) {
			return null;
		} finally {
			// This runs on every path, so the connections of each call are released.
			client.getConnectionManager().shutdown();
		}
	}

	void onResponse(String body) {
		// The answered flag is set once and never reset, so the callback fires at most once for
		// each wrapper instance.
		if (answered) {
			return;
		}
		answered = true;
		// A null body means failure and reaches the callback as "", so the callback never gets
		// null text.
		callback.onResult(body != null ? HttpDownloaderResult.eSuccessful : HttpDownloaderResult.eFailed, url,
				body != null ? body : "");
	}
}
