/*
 * Supplies the three steps ClearCacheTask calls in order; only doClear runs off the UI thread.
 */
package unnamed;

import android.app.ProgressDialog;

/**
 * The work of a ClearCacheTask: set up and show its dialog, clear (off the UI thread), then report
 * the end.
 */
interface ClearCacheTaskCallback {
	void onPreExecute(ClearCacheTask task, ProgressDialog dialog);

	Object doClear();

	void onComplete();
}
