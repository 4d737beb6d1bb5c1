/*
 * Horizontal scroll view that reports each new horizontal scroll offset to an
 * OnOverScrolledObserver before the normal scroll handling runs. The three constructors only keep
 * the context.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.OnOverScrolledObserver;

public class BHorizontalScrollView extends HorizontalScrollView {
	Context context;
	public BHorizontalScrollView(Context context) {
		super(context);
		this.context=context;
	}
	
	
	/**
	 * Must be called before the view first scrolls, because onScrollChanged calls the observer
	 * without checking it.
	 */
	public void setOnOverScrolledObserver(OnOverScrolledObserver scrollObserver){
		this.scrollObserver=scrollObserver;
	}

	public BHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public BHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	OnOverScrolledObserver scrollObserver;
	@Override
	public void fling(int velocityX) {
		super.fling(velocityX);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Only the new left offset is passed on. Vertical and old positions are not.
		scrollObserver.onScrolled(l);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	
}
