/*
 * Builds one horizontal group of labels for each usable condition inside a single scrolling bar,
 * and tags each group with its condition. mark highlights one position with a background colour
 * and the selected state: first from the condition's selected field, then from taps. onClick finds
 * the tapped label's position within its group and passes the group's condition and that position
 * to the callback.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.FilterCondition;
import unnamed.SingerFilterCallback;

/**
 * The singer list's filter bar: one row of tappable values per condition, the condition's
 * selected value highlighted. A tap moves the highlight and tells the callback.
 */
public class SingerFilterView extends HorizontalScrollView implements View.OnClickListener {
	/**
	 * The scroll view's single direct child; every group goes in here.
	 */
	private final LinearLayout bar;
	private SingerFilterCallback callback;

	public SingerFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bar = new LinearLayout(context);
		addView(bar);
	}

	public void setOnItemClickListener(SingerFilterCallback callback) {
		this.callback = callback;
	}

	/** Shows the conditions' values; null shows none. */
	public void setFiltes(FilterCondition[] conditions) {
		bar.removeAllViews();
		for (int i = 0; conditions != null && i < conditions.length; i++) {
			// Null conditions and null value arrays are skipped, so group order need not match
			// array indices; the callback receives the condition object rather than an index.
			if (conditions[i] == null || conditions[i].values == null) {
				continue;
			}
			LinearLayout group = new LinearLayout(getContext());
			group.setTag(conditions[i]);
			for (int j = 0; j < conditions[i].values.length; j++) {
				TextView item = new TextView(getContext());
				item.setText(conditions[i].values[j].title);
				item.setPadding(24, 12, 24, 12);
				item.setOnClickListener(this);
				group.addView(item);
			}
			// A selected value outside 0 to count minus 1 leaves every label unmarked.
			mark(group, conditions[i].selected);
			bar.addView(group);
		}
	}

	private static void mark(ViewGroup group, int selected) {
		for (int j = 0; j < group.getChildCount(); j++) {
			group.getChildAt(j).setSelected(j == selected);
			// Colour 0 is transparent, which clears any earlier highlight.
			group.getChildAt(j).setBackgroundColor(j == selected ? 0xff90caf9 : 0);
		}
	}

	@Override
	public void onClick(View item) {
		ViewGroup group = (ViewGroup) item.getParent();
		// The position equals the value's index, because labels are added in value order and the
		// group holds nothing else. Only the display changes here; the condition's selected field
		// is not written.
		int position = group.indexOfChild(item);
		mark(group, position);
		if (callback != null) {
			callback.onSingerSelected((FilterCondition) group.getTag(), position);
		}
	}
}
