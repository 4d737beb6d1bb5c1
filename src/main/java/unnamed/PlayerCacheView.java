/*
 * Drives the overlay shown in place of the player's main layout while a video caches. show swaps
 * the main layout for the cache layout and, for non-local items, fills in the name and source.
 * start resets the counters and begins CacheProgressHandler polling, which writes speed and calls
 * updateText every 2000 ms. hide stops that polling and restores the main layout. The back button
 * calls onBack and then hide; retry only calls onRetry.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.VideoApplication;

public final class PlayerCacheView {
    /**
     * Always 0 in this class (set by the constructor, start and hide), so the caching text shows 0
     * unless another class sets it.
     */
    int bufferedPercent;
    public TextView errorText;
    TextView infoText;
    public boolean isPaused = false;
    boolean isShowing = true;
    DownloadManager cacheManager = null;
    public LinearLayout cacheErrorLayout;
    public LinearLayout cacheLayout;
    public LinearLayout errorLayout;
    public RelativeLayout mainLayout;
    /**
     * Must be set before the user can tap back or retry, because both click handlers call it
     * directly.
     */
    public PlayerActionListener listener = null;
    TextView nameText;
    private TextView originalText;
    PlayerHostInterface host;
    int speed = 0;
    /**
     * Message 0 on this handler is the speed poll; start sends it and hide removes it.
     */
    private Handler handler = new CacheProgressHandler(this);

    public final void hide() {
        // Stops polling, shows the main layout and hides the cache/error overlay.
        this.handler.removeMessages(0);
        this.mainLayout.setVisibility(View.VISIBLE);
        this.cacheErrorLayout.setVisibility(View.GONE);
        // Counters are cleared here as well as in start, so a later start always begins from 0.
        this.bufferedPercent = 0;
        this.speed = 0;
        this.isShowing = false;
    }

    public final void show() {
        this.mainLayout.setVisibility(View.GONE);
        this.cacheErrorLayout.setVisibility(View.VISIBLE);
        this.cacheLayout.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        // For local items the text lines are set INVISIBLE. They keep their layout space, and the
        // name and source are not filled in.
        if (this.host.getCurrentItem().isLocal()) {
            this.infoText.setVisibility(View.INVISIBLE);
            this.nameText.setVisibility(View.INVISIBLE);
            this.originalText.setVisibility(View.INVISIBLE);
            return;
        }
        this.infoText.setVisibility(View.VISIBLE);
        this.nameText.setVisibility(View.VISIBLE);
        this.originalText.setVisibility(View.VISIBLE);
        // The name is read from the current item before it is cast, so it is set even when the
        // source line is not.
        this.nameText.setText(this.host.getCurrentItem().getName());
        PlayableVideo playableVideo = (PlayableVideo) this.host.getCurrentItem();
        if (playableVideo != null) {
            // The source text is the item's refer field passed through
            // KeywordEncoder.toDisplayText.
            this.originalText.setText(KeywordEncoder.toDisplayText(playableVideo.refer));
        }
    }

    public final void start() {
        this.bufferedPercent = 0;
        this.speed = 0;
        this.isShowing = true;
        // The first poll runs immediately, and later polls follow every 2000 ms for as long as a
        // download task exists.
        this.handler.sendEmptyMessage(0);
        this.updateText();
    }

    final void updateText() {
        String str = String.format(this.host.getActivity().getString(
                R.string.player_caching), this.bufferedPercent);
        // The speed part is added after a space only when the host has a download task.
        if (this.host.getDownloadTask() != null) {
            str = str
                    + " "
                    + String.format(
                    this.host.getActivity()
                            .getString(R.string.player_speed),
                    StringUtils.formatSpeed(this.speed));
        }
        this.infoText.setText(str);
    }

    /**
     * All views are looked up in the host activity, so its layout must already contain these ids.
     */
    public PlayerCacheView(PlayerHostInterface host) {
        this.host = host;
        this.cacheManager = (DownloadManager) ((VideoApplication) this.host.getActivity().getApplication())
                .getServiceFactory().getService(DownloadManager.class);
        this.infoText = (TextView) this.host.getActivity().findViewById(R.id.chcheview_text_info);
        this.nameText = (TextView) this.host.getActivity().findViewById(R.id.chcheview_text_name);
        this.originalText = (TextView) this.host.getActivity().findViewById(R.id.chcheview_text_orignal);
        this.cacheLayout = (LinearLayout) this.host.getActivity().findViewById(R.id.player_cache);
        this.errorLayout = (LinearLayout) this.host.getActivity().findViewById(R.id.player_error);
        this.cacheErrorLayout = (LinearLayout) this.host.getActivity().findViewById(R.id.palyer_cache_error);
        this.mainLayout = (RelativeLayout) this.host.getActivity().findViewById(R.id.player_main);
        this.errorText = (TextView) this.host.getActivity().findViewById(R.id.error_text_info);
        this.bufferedPercent = 0;
        this.speed = 0;
        ((Button) this.host.getActivity().findViewById(R.id.chcheview_back_btn))
                .setOnClickListener(new BackClickListener(this));
        ((Button) this.host.getActivity().findViewById(R.id.error_btn_retry))
                .setOnClickListener(new RetryClickListener(this));
    }
}
