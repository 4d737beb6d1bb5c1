/*
 * An Activity base that reports resume and pause to EventReporter and, on each pause, logs the
 * time since the last resume as a play duration through LogManager.
 */
package unnamed;

import android.app.Activity;

public class BaseActivity2 extends Activity {
	protected long startTime = System.currentTimeMillis();

	@Override
	protected void onResume() {
		super.onResume();
		EventReporter.onResume(this);
		startTime = System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventReporter.onPause(this);
		long usedTime = System.currentTimeMillis() - startTime;
		LogManager.getInstance(this).logPlayDuration(startTime, usedTime);
	}

}
