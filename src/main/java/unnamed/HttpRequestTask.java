/*
 * Runs one HTTP request off the UI thread through HttpClientWrapper.execute, then passes the
 * resulting String to the owner's onResponse on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import org.apache.http.client.methods.HttpUriRequest;

final class HttpRequestTask extends AsyncTask {
	final HttpClientWrapper owner;

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// The cast needs the varargs array itself to be an HttpUriRequest[], and only its first
		// element is sent.
		return HttpClientWrapper.execute(((HttpUriRequest[]) params)[0]);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
	}

	@Override
	protected final void onPostExecute(final Object o) {
		final String s = (String) o;
		this.owner.onResponse(s);
	}

	HttpRequestTask(final HttpClientWrapper httpClientProvider) {
		this.owner = httpClientProvider;
	}
}
