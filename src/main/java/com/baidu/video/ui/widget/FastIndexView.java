/*
 * Divides its height into equal bands, one per key, draws each key centred in its band, and maps a
 * touch's y position to a band. On a down it reports onIndexLeft and then the key under the
 * finger. Moves report only when the band changes, and up or cancel report onIndexReleased. The
 * touched field remembers the last reported band between events.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndexListener;

/**
 * The A-Z strip beside the singer list: draws its keys top to bottom and reports the key under a
 * finger (the list's own key object) while it touches the strip. Touches are ignored while disabled.
 */
public class FastIndexView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<String> keys = new ArrayList<String>();
	private IndexListener listener;
	/**
	 * -1 while no finger is on the strip.
	 */
	private int touched = -1;

	public FastIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xff607d8b);
	}

	public void setIndeces(List<String> keys) {
		// Keeps the caller's list itself, so later changes to that list appear at the next draw.
		this.keys = keys;
		invalidate();
	}

	public void setOnIndexTouchedListener(IndexListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// max(1, size) avoids dividing by zero when there are no keys.
		float height = (float) getHeight() / Math.max(1, keys.size());
		for (int i = 0; i < keys.size(); i++) {
			// Subtracting half of ascent plus descent shifts the baseline so each glyph is centred
			// vertically in its band.
			canvas.drawText(keys.get(i), getWidth() / 2f, height * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || listener == null || keys.isEmpty() || getHeight() == 0) {
			return false;
		}
		// With 26 keys on a 520 px strip, y = 130 gives 130 * 26 / 520 = 6. The clamp maps touches
		// above or below the strip to the first or last key.
		int index = Math.max(0, Math.min(keys.size() - 1, (int) (event.getY() * keys.size() / getHeight())));
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			listener.onIndexLeft();
			touched = index;
			listener.onIndexTouched(keys.get(index));
			break;
		case MotionEvent.ACTION_MOVE:
			if (index != touched) {
				touched = index;
				listener.onIndexTouched(keys.get(index));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touched = -1;
			listener.onIndexReleased();
			break;
		}
		// Returning true keeps the gesture here, so the move and up events keep arriving.
		return true;
	}
}
