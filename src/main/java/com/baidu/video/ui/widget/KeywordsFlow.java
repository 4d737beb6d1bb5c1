/*
 * Lays out its word children left to right and wraps to a new row when the next word would pass
 * the right edge. onMeasure and onLayout run the same pass, so measured sizes and positions agree.
 * setHotTopics replaces the children and fades each one in. Every touch goes first to a gesture
 * detector, which reports flings, and then to the children as usual.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.OnFlingListener;

/**
 * The search screen's hot words: one tappable word per topic, laid out in rows that wrap, faded in
 * over the set duration. A fling over the area is reported to the fling listener.
 */
public class KeywordsFlow extends ViewGroup {
	/**
	 * Read only in setHotTopics, so it affects words created after it is set; left unset, it is 0
	 * and the fade is instant.
	 */
	private long duration;
	/**
	 * Also read only in setHotTopics; words already shown keep the listener they were given.
	 */
	private View.OnClickListener itemClickListener;
	private OnFlingListener flingListener;
	private final GestureDetector gestures;

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (flingListener != null) {
					flingListener.onFling();
				}
				return true;
			}
		});
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnFlingListener(OnFlingListener listener) {
		flingListener = listener;
	}

	/** Replaces the words with the given topics. */
	public void setHotTopics(ArrayList<String> topics) {
		removeAllViews();
		for (int i = 0; i < topics.size(); i++) {
			TextView word = new TextView(getContext());
			word.setText(topics.get(i));
			// Sizes cycle through 14, 18 and 22 sp: word 0 is 14, word 4 is 18, word 5 is 22.
			word.setTextSize(14 + 4 * (i % 3));
			word.setPadding(20, 16, 20, 16);
			// One listener serves every word; it receives the tapped TextView and can read its
			// text.
			word.setOnClickListener(itemClickListener);
			addView(word);
			Animation fade = new AlphaAnimation(0f, 1f);
			fade.setDuration(duration);
			word.startAnimation(fade);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		gestures.onTouchEvent(event);
		super.dispatchTouchEvent(event);
		// Always returns true, so this view keeps the whole touch stream even when no word is hit,
		// and the detector sees complete gestures.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View word = getChildAt(i);
			// AT_MOST lets each word take only its text width, capped at the full row width.
			word.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
			// The x > 0 check gives a word wider than the row a row of its own, instead of leaving
			// an empty row first. For example, with width 300 and words of 120, 120 and 100, the
			// third would end at 340, so it starts a new row at the first row's height.
			if (x > 0 && x + word.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			x += word.getMeasuredWidth();
			rowHeight = Math.max(rowHeight, word.getMeasuredHeight());
		}
		// The height is the finished rows plus the last open row; resolveSize then applies the
		// parent's limit.
		setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View word = getChildAt(i);
			// Must wrap by the same rule as onMeasure, using the width given at layout; otherwise
			// words would fall outside the measured height.
			if (x > 0 && x + word.getMeasuredWidth() > r - l) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			word.layout(x, y, x + word.getMeasuredWidth(), y + word.getMeasuredHeight());
			x += word.getMeasuredWidth();
			rowHeight = Math.max(rowHeight, word.getMeasuredHeight());
		}
	}
}
