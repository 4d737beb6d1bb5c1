/*
 * Runs cache clearing as an AsyncTask whose steps all go to a ClearCacheTaskCallback. onPreExecute
 * builds the dialog on the UI thread and lets the callback set it up, doInBackground calls doClear
 * on a worker thread, and onPostExecute closes the dialog and calls onComplete. Progress goes from
 * the worker through updateProgress to onProgressUpdate on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.baidu.mv.R;

/**
 * Clears the caches off the UI thread through its callback, showing the megabytes cleared so far
 * in the progress dialog the callback shows; the dialog is closed when the clearing ends.
 */
final class ClearCacheTask extends AsyncTask<String, String, Object> {
	private final Activity activity;
	private final ClearCacheTaskCallback callback;
	private ProgressDialog dialog;

	ClearCacheTask(Activity activity, ClearCacheTaskCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/** Called on the clearing thread with the megabytes cleared so far. */
	public void updateProgress(String[] values) {
		publishProgress(values);
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialog(activity);
		callback.onPreExecute(this, dialog);
	}

	@Override
	protected Object doInBackground(String... params) {
		return callback.doClear();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		dialog.setMessage(activity.getText(R.string.settings_set_clearcache_title) + " "
				+ activity.getString(R.string.settings_cache_size_format, values[0]));
	}

	@Override
	protected void onPostExecute(Object result) {
		// The dismiss is skipped while the activity is finishing; onComplete runs in every case,
		// and the doClear result is ignored.
		if (dialog.isShowing() && !activity.isFinishing()) {
			dialog.dismiss();
		}
		callback.onComplete();
	}
}
