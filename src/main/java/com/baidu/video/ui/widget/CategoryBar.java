/*
 * Builds a horizontally scrolling row of text tabs from a list of names and keeps at most one of
 * them highlighted. setCategories rebuilds the row and highlights index 0. Each tab stores its
 * position as its tag, so onClick reads that index back, recolours the row through select, and
 * then reports the index to the listener.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mv.R;

import java.util.List;

import unnamed.OnCategoryChangeListener;

/**
 * A scrollable row of tabs, one selected at a time. Tapping a tab selects it and tells the
 * listener its index.
 */
public class CategoryBar extends HorizontalScrollView implements View.OnClickListener {
	/**
	 * The single direct child of the scroll view, since HorizontalScrollView hosts only one; every
	 * tab goes into this row.
	 */
	private final LinearLayout tabs;
	private OnCategoryChangeListener listener;

	public CategoryBar(Context context) {
		this(context, null);
	}

	public CategoryBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	/** Rebuilds the tabs with the first one selected, without telling the listener. */
	public void setCategories(List<String> names) {
		tabs.removeAllViews();
		for (int i = 0; i < names.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(names.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 16, 24, 16);
			// onClick casts this tag back to Integer to learn which tab was tapped, so the tag
			// must stay an Integer index.
			tab.setTag(Integer.valueOf(i));
			tab.setOnClickListener(this);
			tabs.addView(tab);
		}
		// With an empty list, select finds no children and nothing is highlighted.
		select(0);
	}

	public void setOnItemClickListener(OnCategoryChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		int index = ((Integer) v.getTag()).intValue();
		select(index);
		if (listener != null) {
			listener.onCategorySelected(index);
		}
	}

	private void select(int index) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == index);
			// For example, select(2) over four tabs marks tab 2 selected and red, and clears tabs
			// 0, 1 and 3 to gray.
			tab.setTextColor(getResources().getColor(i == index ? R.color.normal_textcolor_red : R.color.normal_textcolor_gray));
		}
	}
}
