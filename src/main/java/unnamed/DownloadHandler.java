/*
 * Receives messages posted by DownloadResultCallback and reports each download to
 * DownloadManager.handleResult on this handler's thread, with what equal to 1 meaning success and
 * any other value failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 下载处理线程
 *
 */
final class DownloadHandler extends Handler {
    /**
     * 所属对象
     */
    final DownloadManager owner;

    @Override
    public final void handleMessage(Message paramMessage) {
        DownloadResult localDownloadResult = (DownloadResult) paramMessage.obj;
        this.owner.handleResult(paramMessage.what == 1,
                localDownloadResult.url, localDownloadResult.path);
    }

    /**
     * 默认构造函数
     */
    DownloadHandler(DownloadManager manager) {
        this.owner = manager;
    }

}
