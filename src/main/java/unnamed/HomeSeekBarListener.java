/*
 * Applies the seek bar only when the user lets go. The final progress goes to the fragment's seek
 * target, and then the list adapter is invalidated so the rows redraw. Touch start and progress
 * changes are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import com.baidu.video.ui.HomeFragment;

public final class HomeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final HomeFragment fragment;

    public HomeSeekBarListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        HomeFragment.getSeekTarget(fragment).applyProgress(seekBar.getProgress());
        // The invalidation is skipped if the list reports a negative first visible position.
        if (HomeFragment.getListView(fragment).getFirstVisiblePosition() >= 0) {
            HomeFragment.getListAdapter(fragment).notifyDataSetInvalidated();
        }
    }
}
