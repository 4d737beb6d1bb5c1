/*
 * Takes a BlockList from each message's obj and passes it to P2PDownloadView.showBlocks; the
 * message's what code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.debug.P2PDownloadView;

public final class DownloadViewHandler extends Handler {
    final P2PDownloadView view;

    public DownloadViewHandler(P2PDownloadView view) {
        super();
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        P2PDownloadView.showBlocks(view, (BlockList) msg.obj);
    }
}
