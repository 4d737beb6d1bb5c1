/*
 * A centred TextView that shows the no-result string from resources as soon as it is built.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mv.R;

/**
 * Tells that a list has nothing for the chosen terms.
 */
public class NoResultView extends TextView {
	public NoResultView(Context context) {
		this(context, null);
	}

	public NoResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		// Set after super has applied the XML attributes, so any android:text given there is
		// replaced.
		setText(R.string.no_result_filter);
	}
}
