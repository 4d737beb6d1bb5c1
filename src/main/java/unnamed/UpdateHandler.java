/*
 * Turns update-check state messages into short toasts on the activity that asked for the check.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mv.R;

/**
 * Shows the update check's state messages (what 2, state in arg1) as toasts while the screen that
 * asked is open.
 */
final class UpdateHandler extends Handler {
	private final BaseActivity host;

	UpdateHandler(BaseActivity host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		// A finishing activity gets no toast, and messages with any what other than 2 are dropped.
		if (host.isFinishing() || msg.what != 2) {
			return;
		}
		int text;
		switch (msg.arg1) {
			case 16:
				text = R.string.upgrade_check_has_new;
				break;
			case 256:
				text = R.string.dialog_upgrade_check_working;
				break;
			case 0:
				text = R.string.upgrade_check_no_new;
				break;
			// Any arg1 state other than 16, 256 or 0 is shown as a failed check.
			default:
				text = R.string.upgrade_check_failed;
				break;
		}
		Toast.makeText(host, text, Toast.LENGTH_SHORT).show();
	}
}
