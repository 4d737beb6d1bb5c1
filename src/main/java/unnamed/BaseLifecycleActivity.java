/*
 * Extends BaseActivity with the same resume/pause reporting and play-duration logging, and wraps
 * both activity-start calls so that an exception from the normal start falls back to
 * startActivityIfNeeded with the same intent.
 */
package unnamed;

import android.content.Intent;

public class BaseLifecycleActivity extends BaseActivity {
    private static final String TAG = BaseLifecycleActivity.class
            .getSimpleName();
	/**
	 * Set at construction, so a pause before any resume still measures from creation.
	 */
	protected long startTime = System.currentTimeMillis();

	@Override
	protected void onResume() {
		super.onResume();
		EventReporter.onResume(this);
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onPause() {
		super.onPause();
		EventReporter.onPause(this);
		long usedTime = System.currentTimeMillis() - startTime;
		LogManager.getInstance(this).logPlayDuration(startTime, usedTime);
	}

	@Override
	public void startActivity(Intent intent) {
		try {
			super.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			// A negative request code asks for no result, matching a plain startActivity.
			startActivityIfNeeded(intent, -1);
		}
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		try {
			super.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
			startActivityIfNeeded(intent, requestCode);
		}
	}
}
