/*
 * Inflates the channel title layout into this bar and ties its mode SeekBar to the shared
 * GlobalState.currentTab value. The constructor looks up the views, tags the two buttons and calls
 * refresh, so the switch starts at the current mode. applyProgress turns a progress value into
 * currentTab and snaps the switch back to one end through refresh.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mv.R;

import unnamed.GlobalState;

/**
 * Title bar with a navigation button, a title, a search button and the MV / music mode switch.
 * The two buttons carry their ids as Integer tags for the click listeners.
 */
public class ChannelTitleBar extends LinearLayout {
	private View navigationButton;
	private TextView titleView;
	private View searchButton;
	private SeekBar modeSwitch;

	public ChannelTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(android.view.Gravity.CENTER_VERTICAL);
		// Attaches the layout's children to this bar; the findViewById calls below depend on this
		// having run first.
		LayoutInflater.from(context).inflate(R.layout.channel_title_bar, this, true);
		navigationButton = findViewById(R.id.titlebar_navigation);
		// A shared click listener tells the two buttons apart by this Integer tag holding the view
		// id.
		navigationButton.setTag(Integer.valueOf(R.id.titlebar_navigation));
		titleView = (TextView) findViewById(R.id.titlebar_title);
		searchButton = findViewById(R.id.titlebar_search);
		searchButton.setTag(Integer.valueOf(R.id.titlebar_search));
		modeSwitch = (SeekBar) findViewById(R.id.mode_switch);
		refresh();
	}

	/**
	 * Hands the listener only to the two buttons and does not call super, so the bar itself never
	 * receives clicks.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		navigationButton.setOnClickListener(listener);
		searchButton.setOnClickListener(listener);
	}

	public void setNavMenuVisibility(int visibility) {
		navigationButton.setVisibility(visibility);
	}

	public void setTitleVisibility(int visibility) {
		titleView.setVisibility(visibility);
	}

	public void setSearchVisibility(int visibility) {
		searchButton.setVisibility(visibility);
	}

	/** Shows or hides the mode switch with its two labels. */
	public void setModeSwitchVisibility(int visibility) {
		modeSwitch.setVisibility(visibility);
		findViewById(R.id.mode_mv_label).setVisibility(visibility);
		findViewById(R.id.mode_music_label).setVisibility(visibility);
	}

	/** Shows the text as the title. */
	public void setTag(String title) {
		titleView.setText(title);
	}

	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
		modeSwitch.setOnSeekBarChangeListener(listener);
	}

	/**
	 * Puts the switch at the end of the current mode: 0 for MV, the far end for music.
	 */
	public void refresh() {
		// Any currentTab other than 1 puts the switch at 0.
		modeSwitch.setProgress(GlobalState.currentTab == 1 ? modeSwitch.getMax() : 0);
	}

	/**
	 * Picks the mode nearest to where the switch was released and snaps the switch to it.
	 */
	public void applyProgress(int progress) {
		// Rounds to the nearer end. With max 100, progress 50 or more gives 1 and 49 gives 0.
		// Doubling the progress avoids integer halving of an odd max: with max 101, progress 50
		// gives 0.
		GlobalState.currentTab = progress * 2 >= modeSwitch.getMax() ? 1 : 0;
		refresh();
	}
}
