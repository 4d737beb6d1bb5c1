/*
 * A frame holding one centred indeterminate ProgressBar; setLoading switches the whole frame
 * between visible and gone.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner over a screen's content, shown while its data loads.
 */
public class LoadingView extends FrameLayout {
	public LoadingView(Context context) {
		super(context);
		addView(new ProgressBar(context), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setLoading(boolean loading) {
		// GONE rather than INVISIBLE, so the hidden frame takes no space.
		setVisibility(loading ? VISIBLE : GONE);
	}
}
