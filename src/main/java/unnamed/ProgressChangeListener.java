/*
 * Seek bar listener for ChannelFragment's title bar: only the end of a drag acts, passing the
 * final progress to the title bar's applyProgress; progress changes during the drag and its start
 * are ignored.
 */
package unnamed;

import android.widget.SeekBar;

final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {

	final ChannelFragment fragment;

	ProgressChangeListener(ChannelFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {
		int progress = seekbar.getProgress();
		fragment.titleBar.applyProgress(progress);
	}
}
