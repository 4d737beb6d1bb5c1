/*
 * Inflates the title layout, sets the title from the element's android:text, and tags the back
 * button with its id so a shared click listener can recognise it.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mv.R;

/**
 * Title bar of the screens opened from Settings: a back button, tagged with its id as an Integer,
 * and the title (the element's android:text).
 */
public class ThirdaryTitleBar extends RelativeLayout {
	private View backButton;

	public ThirdaryTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.thirdary_title_bar, this, true);
		// If the element has no android:text, getText returns null and the title is left empty.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		((TextView) findViewById(R.id.titlebar_title)).setText(a.getText(0));
		a.recycle();
		backButton = findViewById(R.id.titlebar_back);
		backButton.setTag(Integer.valueOf(R.id.titlebar_back));
	}

	/** The listener gets the back button's clicks. */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// Does not call super, so the bar itself never receives clicks.
		backButton.setOnClickListener(listener);
	}
}
