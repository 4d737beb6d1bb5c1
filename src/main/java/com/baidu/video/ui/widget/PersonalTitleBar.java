/*
 * Inflates the personal title layout, copies the element's android:text into the title, and tags
 * the three buttons with their ids so one shared click listener can tell them apart. setEditButton
 * and setCancelButton share one helper that shows a button and hides the other, so edit and cancel
 * swap places. reset hides both and restores their labels from resources.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mv.R;

/**
 * Title bar of the personal screens: a navigation button, the title (the element's android:text),
 * and an edit and a cancel button, never both shown. The buttons carry their ids as Integer tags.
 */
public class PersonalTitleBar extends RelativeLayout {
	private View navigationButton;
	private Button editButton;
	private Button cancelButton;

	public PersonalTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.personal_title_bar, this, true);
		// If the element has no android:text, getText returns null and the title is left empty.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		((TextView) findViewById(R.id.titlebar_title)).setText(a.getText(0));
		// The TypedArray must be recycled, and only after its value has been read.
		a.recycle();
		navigationButton = findViewById(R.id.titlebar_navigation);
		navigationButton.setTag(Integer.valueOf(R.id.titlebar_navigation));
		editButton = (Button) findViewById(R.id.titlebar_edit);
		editButton.setTag(Integer.valueOf(R.id.titlebar_edit));
		cancelButton = (Button) findViewById(R.id.titlebar_cancel);
		cancelButton.setTag(Integer.valueOf(R.id.titlebar_cancel));
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		navigationButton.setOnClickListener(listener);
		editButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
	}

	/**
	 * Shows (hiding cancel) or hides the edit button; a non-null label replaces its text.
	 */
	public void setEditButton(boolean show, String label) {
		show(editButton, cancelButton, show, label);
	}

	/**
	 * Shows (hiding edit) or hides the cancel button; a non-null label replaces its text.
	 */
	public void setCancelButton(boolean show, String label) {
		show(cancelButton, editButton, show, label);
	}

	/**
	 * Showing one button always hides the other; hiding one leaves the other as it was. For
	 * example, setEditButton(false, null) hides edit and keeps cancel's visibility and both
	 * labels.
	 */
	private static void show(Button button, Button other, boolean show, String label) {
		if (label != null) {
			button.setText(label);
		}
		button.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			other.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the current label, including any label passed to setEditButton.
	 */
	public String getEditText() {
		return editButton.getText().toString();
	}

	/**
	 * Hides edit and cancel and puts their labels back.
	 */
	public void reset() {
		// The default labels are passed with show false, so they are restored while both buttons
		// stay hidden.
		setEditButton(false, getContext().getString(R.string.edit));
		setCancelButton(false, getContext().getString(R.string.cancel));
	}
}
