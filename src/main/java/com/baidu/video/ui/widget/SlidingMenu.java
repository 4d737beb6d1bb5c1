/*
 * Extends DrawerLayout so it does not take over touches that begin inside one chosen view. At each
 * down event it records whether the touch lies in that view's visible area on screen. For the rest
 * of that gesture it refuses any interception the drawer asks for.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The side-menu layout. A touch that starts on the view set with setAboveTouchInterceptor (a
 * row that scrolls sideways, such as a tab bar) stays with that view instead of dragging the menu.
 */
public class SlidingMenu extends DrawerLayout {
	private View interceptor;
	private final Rect bounds = new Rect();
	private boolean ownTouch;

	public SlidingMenu(Context context) {
		super(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAboveTouchInterceptor(View view) {
		interceptor = view;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Raw coordinates and the global visible rectangle are both in screen terms. A hidden
			// view, or one with no visible area, never claims the touch.
			ownTouch = interceptor != null && interceptor.isShown() && interceptor.getGlobalVisibleRect(bounds)
					&& bounds.contains((int) ev.getRawX(), (int) ev.getRawY());
		}
		// super still sees every event, so the drawer's own tracking stays current even when its
		// answer is overridden.
		boolean intercept = super.onInterceptTouchEvent(ev);
		return intercept && !ownTouch;
	}
}
