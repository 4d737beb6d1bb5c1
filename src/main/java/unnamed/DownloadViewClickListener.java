/*
 * Forwards any click to P2PDownloadView.onStartClick for the view it was built with; the clicked
 * View is ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadViewClickListener implements View.OnClickListener {
    final P2PDownloadView view;

    public DownloadViewClickListener(P2PDownloadView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        P2PDownloadView.onStartClick(view);
    }
}
