/*
 * Handler that polls its owner's tasks. Each message refreshes the state of every task and then
 * reposts message 0 after 2000 ms, so a single message starts a two-second loop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class PollHandler extends Handler {
        final RemoteDownloadController owner;
        PollHandler(RemoteDownloadController remoteDownloadController) {
            super();
            this.owner = remoteDownloadController;
        }

        @Override
        public final void handleMessage(Message msg) {
            // 轮训任务状态
            for (DownloadTask t : (List<DownloadTask>) this.owner.tasks) {
                this.owner.getState(t).refresh(t);
            }
            sendEmptyMessageDelayed(0, 2000L);
        }
    }
