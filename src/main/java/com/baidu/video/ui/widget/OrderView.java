/*
 * Lays out a weighted tab strip that takes the spare width, with a fixed toggle label after it.
 * setOrders rebuilds the tabs from the conditions' names, highlights the first, and tags each tab
 * with its index. onClick tells the toggle apart from the tabs by identity. The toggle flips
 * expanded and reports the new value; a tab highlights itself and reports its index. setExpanded
 * alone changes only the state and the label.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mv.R;

import java.util.List;

import unnamed.FilterCondition2;
import unnamed.OnExpandStateChangeListener;
import unnamed.OnOrderItemClickListener;

/**
 * A row of order tabs (the first chosen at start) and, at its end, a toggle that opens or closes
 * the filter panel. Tapping a tab chooses it and tells the order listener; tapping the toggle
 * tells the expand listener.
 */
public class OrderView extends LinearLayout implements View.OnClickListener {
	private final LinearLayout tabs;
	private final TextView toggle;
	/**
	 * Always matches the toggle's label, because only setExpanded writes it.
	 */
	private boolean expanded;
	private OnOrderItemClickListener itemListener;
	private OnExpandStateChangeListener expandListener;

	public OrderView(Context context) {
		this(context, null);
	}

	public OrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		tabs = new LinearLayout(context);
		// Width 0 with weight 1 lets the tabs fill whatever the toggle does not need, keeping the
		// toggle at the right end.
		addView(tabs, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		toggle = new TextView(context);
		toggle.setPadding(16, 12, 16, 12);
		toggle.setOnClickListener(this);
		addView(toggle);
		// Gives the toggle its initial closed label.
		setExpanded(false);
	}

	public void setOrders(List<FilterCondition2> orders) {
		tabs.removeAllViews();
		for (int i = 0; i < orders.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(orders.get(i).name);
			tab.setPadding(16, 12, 16, 12);
			tab.setTag(Integer.valueOf(i));
			tab.setOnClickListener(this);
			tabs.addView(tab);
		}
		select(0);
	}

	public void setOnItemClickListener(OnOrderItemClickListener listener) {
		itemListener = listener;
	}

	public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
		expandListener = listener;
	}

	/** Shows the toggle open or closed; the listener is not told. */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		toggle.setText(expanded ? R.string.filter_close : R.string.filter_open);
	}

	@Override
	public void onClick(View v) {
		// Checked first because the toggle has no tag, and reading a missing tag as an Integer
		// would throw.
		if (v == toggle) {
			setExpanded(!expanded);
			if (expandListener != null) {
				// Reports the state after the flip: true when the panel is now open.
				expandListener.onExpandStateChanged(expanded);
			}
			return;
		}
		int index = ((Integer) v.getTag()).intValue();
		select(index);
		if (itemListener != null) {
			itemListener.onOrderItemClick(index);
		}
	}

	/**
	 * The chosen tab becomes selected and red, and the others gray; an index past the end leaves
	 * every tab gray.
	 */
	private void select(int index) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == index);
			tab.setTextColor(getResources().getColor(i == index ? R.color.normal_textcolor_red : R.color.normal_textcolor_gray));
		}
	}
}
