/*
 * Lays out a centered spinner and a text label and switches between three looks: loading, a total
 * count, or a fixed message. setData picks among them and hides the whole row when nothing more is
 * coming and the count is zero.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mv.R;

/**
 * Last row of a paged list: a spinner with "loading" while more pages come, the total once
 * all are loaded, or a message.
 */
public class FooterView extends LinearLayout {
	private final ProgressBar progress;
	private final TextView text;

	public FooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		// 10 dip, converted for the screen density, pads the row and separates the text from the
		// spinner.
		int pad = DensityUtils.dipToPx(context, 10f);
		setPadding(pad, pad, pad, pad);
		progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(progress);
		text = new TextView(context);
		text.setPadding(pad, 0, 0, 0);
		addView(text);
	}

	public void showLoading() {
		progress.setVisibility(View.VISIBLE);
		text.setText(R.string.footer_loading);
		setVisibility(View.VISIBLE);
	}

	/**
	 * More to come: loading row; else the total, or nothing when the list is empty.
	 */
	public void setData(int count, boolean hasMore) {
		// hasMore wins over count: setData(0, true) still shows loading, setData(5, false) shows a
		// total of 5, and setData(0, false) hides the row.
		if (hasMore) {
			showLoading();
		} else if (count > 0) {
			progress.setVisibility(View.GONE);
			text.setText(getContext().getString(R.string.footer_total, count));
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * updateStatus, update and updateState all pass straight to setData.
	 */
	public void updateStatus(int count, boolean hasMore) {
		setData(count, hasMore);
	}

	public void update(int count, boolean hasMore) {
		setData(count, hasMore);
	}

	public void updateState(int count, boolean hasMore) {
		setData(count, hasMore);
	}

	public void showMessage(int resId) {
		progress.setVisibility(View.GONE);
		text.setText(resId);
		setVisibility(View.VISIBLE);
	}

	/**
	 * Passes straight to showMessage.
	 */
	public void setMessage(int resId) {
		showMessage(resId);
	}
}
