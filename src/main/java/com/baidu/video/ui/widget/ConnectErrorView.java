/*
 * Inflates the error layout, tags each of its three buttons with its own id, and funnels their
 * clicks through this view to one outside listener. The panel starts GONE. show/showError and
 * hide/hideError/reset only toggle visibility and keep no other state.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mv.R;

/**
 * Network error panel with retry and settings buttons (and a bottom retry bar that stays hidden).
 * Each button carries its own id as an Integer tag and passes its click to the listener given to
 * setOnClickListener. The panel starts hidden.
 */
public class ConnectErrorView extends FrameLayout implements View.OnClickListener {
	private View.OnClickListener listener;

	public ConnectErrorView(Context context) {
		super(context);
		init(context);
	}

	public ConnectErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Inflation must come before the lookups below; each of the three ids must exist in the
		// layout, or setTag would be called on null.
		LayoutInflater.from(context).inflate(R.layout.connect_error_view, this);
		int[] ids = { R.id.btn_full_retry, R.id.btn_full_setting, R.id.btn_bottom_retry };
		for (int i = 0; i < ids.length; i++) {
			View button = findViewById(ids[i]);
			button.setTag(Integer.valueOf(ids[i]));
			button.setOnClickListener(this);
		}
		// Hidden until show or showError is called.
		setVisibility(GONE);
	}

	/** The listener gets the clicked button, never this view. */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		// Clicks that arrive before a listener is set are dropped.
		if (listener != null) {
			listener.onClick(v);
		}
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void showError() {
		show();
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void hideError() {
		hide();
	}

	public void reset() {
		hide();
	}
}
