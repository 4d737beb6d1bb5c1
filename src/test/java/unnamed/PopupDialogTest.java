/*
 * Checks how PopupDialog reports the user's choice and how the no-SD-card dialog is built, both on
 * a fully set-up Robolectric activity. Each dialog is shown and fetched back as the latest
 * AlertDialog so its buttons can be clicked. App state is cleared after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.baidu.mv.R;
import com.baidu.video.ui.widget.PopupDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	/**
	 * Setting both button texts makes both buttons appear; the latest AlertDialog is the one just
	 * shown.
	 */
	private AlertDialog show(PopupResultCallback callback) {
		PopupDialog popup = new PopupDialog(activity, callback);
		popup.setTitle("t").setMessage("m").setPositiveText(popup.getString(R.string.ok))
				.setNegativeText(popup.getString(R.string.cancel)).show();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void buttonsAndBackReportOkOrCancel() {
		final List<PopupDialog.ReturnType> got = new ArrayList<PopupDialog.ReturnType>();
		PopupResultCallback callback = new PopupResultCallback() {
			public void onResult(PopupDialog.ReturnType r) {
				got.add(r);
			}
		};
		show(callback).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		show(callback).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Cancelling, as the back key does, reports Cancel just as the negative button does.
		show(callback).cancel();
		// Idling the main looper delivers the cancel callback, which the dialog posts instead of
		// running at once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[OK, Cancel, Cancel]", got.toString());
	}

	@Test
	public void noSdCardDialogHasOnlyOkAndNoCallback() {
		new NetDetectManager().showExitDialog(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.dialog_sdcard_message), shadowOf(dialog).getMessage().toString());
		// The dialog has no negative choice, so that button is hidden.
		assertEquals(android.view.View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		// Clicking OK has to work even though no callback was given.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
