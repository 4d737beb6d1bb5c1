/*
 * Shows the buffering spinner and hint text over the player. onProgress drives the isBuffering
 * flag: values below 100 show the spinner, and 100 hides it. For non-local items, showing also
 * starts the BufferingHandler poll, which writes speed and calls updateText. hideBuffering removes
 * message 0, which ends that poll. Views and the download manager are looked up once, in the
 * constructor.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.VideoApplication;

public final class BufferingView {
    private boolean isBuffering = false;
    DownloadManager cacheManager = null;
    private TextView hintText = null;
    private Handler handler = new BufferingHandler(this);
    private int bufferPercent = 0;
    PlayerHostInterface host = null;
    int speed = 0;
    private ProgressBar progressBar = null;

    private void showBuffering() {
        this.progressBar.setVisibility(View.VISIBLE);
        if (!this.host.getCurrentItem().isLocal()) {
            if (this.host.getDownloadTask() != null) {
                // The poll starts only when a download task exists, because the handler stops by
                // itself as soon as getDownloadTask() is null.
                this.handler.sendEmptyMessage(0);
            }
            this.hintText.setVisibility(View.VISIBLE);
            this.updateText();
        }
    }

    private void hideBuffering() {
        // Removing message 0 cancels the pending poll, so speed stops updating once the views are
        // hidden.
        this.handler.removeMessages(0);
        this.progressBar.setVisibility(View.GONE);
        this.hintText.setVisibility(View.GONE);
    }

    public final void onPrepared() {
        // While a progress value below 100 is outstanding, prepare does not hide the spinner; only
        // onProgress(100) or stopBuffering clears it.
        if (!this.isBuffering) {
            this.hideBuffering();
        }
    }

    public final void onProgress(int i) {
        if (i == 100) {
            this.isBuffering = false;
            this.hideBuffering();
            return;
        }
        // For example onProgress(45) stores 45, and the hint shows it through the player_caching
        // format.
        this.isBuffering = true;
        this.bufferPercent = i;
        this.showBuffering();
    }

    public final void reset() {
        this.bufferPercent = 0;
        this.speed = 0;
        // Shows the spinner with zeroed counters but leaves isBuffering as it was.
        this.showBuffering();
    }

    public final void stopBuffering() {
        this.hideBuffering();
        this.isBuffering = false;
        this.bufferPercent = 0;
        this.speed = 0;
    }

    final void updateText() {
        String str = String.format(this.host.getActivity().getString(
                R.string.player_caching), this.bufferPercent);
        // The speed part is appended after a space only when there is a download task; otherwise
        // the text is just the percentage.
        if (this.host.getDownloadTask() != null) {
            str = str
                    + " "
                    + String.format(
                    this.host.getActivity()
                            .getString(R.string.player_speed),
                    StringUtils.formatSpeed(this.speed));
        }
        this.hintText.setText(str);
    }

    public BufferingView(PlayerHostInterface host) {
        this.host = host;
        // Both views are looked up in the host activity, so its content view must already contain
        // showprepare and cachehint.
        this.progressBar = (ProgressBar) this.host.getActivity().findViewById(R.id.showprepare);
        this.hintText = (TextView) this.host.getActivity().findViewById(R.id.cachehint);
        this.cacheManager = (DownloadManager) ((VideoApplication) this.host
                .getActivity().getApplication()).getServiceFactory().getService(DownloadManager.class);
    }
}
