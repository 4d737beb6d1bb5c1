/*
 * Polls once a second for a fresh copy of the P2PDownloadView's current task. It asks the
 * downloader for tasks by the current task's key, stores the first result back on the view and
 * sends message 0 to the view's UI handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.debug.P2PDownloadView;

import java.util.ArrayList;
import java.util.List;

public final class DownloadPollHandler extends Handler {
    final P2PDownloadView view;

    public DownloadPollHandler(P2PDownloadView view) {
        super();
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (P2PDownloadView.isPollingStopped(view)) {
            return;
        }

        if (null != P2PDownloadView.getTask(view)) {
            List list = new ArrayList();
            list.add(P2PDownloadView.getTask(view).getKey());
            list = P2PDownloadView.getDownloader(view).getTasks(list);
            if (!list.isEmpty()) {
                P2PDownloadView.setTask(view, ((DownloadTask) list.get(0)));
                P2PDownloadView.getUiHandler(view).sendEmptyMessage(0);
            }
        }

        // Rescheduling happens even when no task is set; the loop ends only once polling is
        // reported stopped.
        sendEmptyMessageDelayed(0, 1000L);
    }
}
