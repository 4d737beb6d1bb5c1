/*
 * Once the user lets go of the seek bar, its final position becomes the index of the download
 * view's block view, which is then redrawn. Progress changes during dragging are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadSeekListener implements SeekBar.OnSeekBarChangeListener {
    final P2PDownloadView view;

    public DownloadSeekListener(P2PDownloadView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        P2PDownloadView.getBlockView(view).setIndex(seekBar.getProgress());
        P2PDownloadView.getBlockView(view).invalidate();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
}
