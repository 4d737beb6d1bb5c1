/*
 * Handler that, on message 1, shows the owner's remote-task count in its status view. It hides the
 * view when the count is zero or less, and ignores all other messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.mv.R;

/** 处理远程下载任务数量更新消息 */
final class RemoteTaskHandler extends Handler {
        final RemoteDownloadController owner;
        RemoteTaskHandler(RemoteDownloadController remoteDownloadController) {
            super();
            this.owner = remoteDownloadController;
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 1) {
                int remoteTaskCount = this.owner.getRemoteTaskCount();
                if (remoteTaskCount > 0) {
                    // The remote_download_task string is a format pattern that takes the count as
                    // its argument, so a count of 3 fills the placeholder with 3.
                    String remoteTaskPrompt = String.format(
                            this.owner.activity.getText(R.string.remote_download_task).toString(),
                            remoteTaskCount);
                    this.owner.statusView.show(remoteTaskPrompt);
                } else {
                    this.owner.statusView.hide();
                }
            }
        }
    }
