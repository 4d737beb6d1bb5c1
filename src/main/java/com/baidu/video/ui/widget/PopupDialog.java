/*
 * Collects the title, message and button labels through chained setters and builds a new
 * AlertDialog on each show. This one object listens to both buttons and to cancellation. It turns
 * the button id into OK or Cancel and passes the result to the callback.
 */
package com.baidu.video.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import unnamed.PopupResultCallback;

/**
 * A confirmation dialog built on AlertDialog: OK reports ReturnType.OK, the negative button or
 * cancelling reports ReturnType.Cancel to the (optional) callback.
 */
public class PopupDialog implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	public enum ReturnType {
		OK, Cancel
	}

	private final Activity activity;
	private final PopupResultCallback callback;
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;

	public PopupDialog(Activity activity, PopupResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public String getString(int resId) {
		return activity.getString(resId);
	}

	public PopupDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public PopupDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	public PopupDialog setPositiveText(String text) {
		positiveText = text;
		return this;
	}

	public PopupDialog setNegativeText(String text) {
		negativeText = text;
		return this;
	}

	public void show() {
		// Built from the current fields on every call, so setters called after show affect only
		// the next show.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
		// A null label leaves that button out; if both are null, the dialog has no buttons.
		if (positiveText != null) {
			builder.setPositiveButton(positiveText, this);
		}
		if (negativeText != null) {
			builder.setNegativeButton(negativeText, this);
		}
		AlertDialog dialog = builder.create();
		// Cancelling, for example with Back, goes to onCancel and is reported as Cancel.
		dialog.setOnCancelListener(this);
		dialog.show();
	}

	public void onClick(DialogInterface dialog, int which) {
		// Any button other than the positive one counts as Cancel; only the negative button can
		// reach here otherwise.
		report(which == DialogInterface.BUTTON_POSITIVE ? ReturnType.OK : ReturnType.Cancel);
	}

	public void onCancel(DialogInterface dialog) {
		report(ReturnType.Cancel);
	}

	private void report(ReturnType r) {
		// The callback may be null, in which case results are dropped.
		if (callback != null) {
			callback.onResult(r);
		}
	}
}
