/*
 * Rebuilds a vertical stack of horizontally scrolling rows, one per condition: a name label
 * followed by one label per value. Each value label is tagged with {condition index, value index}.
 * onClick uses that tag to highlight within its own row and passes both indices to the listener.
 * The static select works on child positions, which equal the value index plus 1 because the name
 * sits at position 0.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mv.R;

import java.util.List;

import unnamed.FilterCondition2;
import unnamed.OnFilterItemClickListener;

/**
 * The filter panel: one row per condition, its name and then its values, one value chosen in
 * each row (the first at start). Tapping a value chooses it and tells the listener.
 */
public class FilterView extends LinearLayout implements View.OnClickListener {
	private OnFilterItemClickListener listener;

	public FilterView(Context context) {
		this(context, null);
	}

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setFilterItems(List<FilterCondition2> conditions) {
		removeAllViews();
		for (int i = 0; i < conditions.size(); i++) {
			FilterCondition2 condition = conditions.get(i);
			LinearLayout row = new LinearLayout(getContext());
			TextView name = new TextView(getContext());
			name.setText(condition.name);
			name.setPadding(16, 12, 16, 12);
			row.addView(name);
			// A condition whose values are null still gets a row holding just its name.
			for (int j = 0; condition.values != null && j < condition.values.length; j++) {
				TextView value = new TextView(getContext());
				value.setText(condition.values[j].title);
				value.setPadding(16, 12, 16, 12);
				// For the third value of the second condition the tag is {1, 2}, and the value
				// sits at row position 3.
				value.setTag(new int[] { i, j });
				value.setOnClickListener(this);
				row.addView(value);
			}
			HorizontalScrollView scroll = new HorizontalScrollView(getContext());
			scroll.addView(row);
			addView(scroll);
			// Position 1 is the first value. With no values, select's loop does nothing.
			select(row, 1);
		}
	}

	public void setOnItemClickListener(OnFilterItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		int[] at = (int[]) v.getTag();
		// The parent is the row itself, because value labels are added directly to it.
		select((LinearLayout) v.getParent(), at[1] + 1);
		if (listener != null) {
			listener.onFilterItemClick(at[0], at[1]);
		}
	}

	/** Highlights the child at the index of the row (child 0 is the condition's name). */
	static void select(LinearLayout row, int index) {
		// Starts at 1 so the condition's name is never highlighted or recoloured.
		for (int i = 1; i < row.getChildCount(); i++) {
			TextView child = (TextView) row.getChildAt(i);
			child.setSelected(i == index);
			child.setTextColor(row.getResources().getColor(i == index ? R.color.normal_textcolor_red : R.color.normal_textcolor_gray));
		}
	}
}
