/*
 * Turns an HTTP download result into a message for the owning DownloadManager's handler, with what
 * 1 for eSuccessful and 0 otherwise, and records a per-URL state in the manager's states map. With
 * no handler set, the result is dropped entirely: no message, no state, no file cleanup.
 */
package unnamed;

import android.os.Message;

import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.net.HttpResultCallback.HttpDownloaderResult;

import java.io.File;

/**
 * 下载处理结果回调接口
 *
 */
final class DownloadResultCallback implements HttpResultCallback {
    /**
     * 所属对象
     */
    final DownloadManager owner;

    @Override
    public final void onResult(HttpDownloaderResult result, String url, String path) {
        boolean res = (HttpDownloaderResult.eSuccessful == result);
        if (owner.handler != null) {
            DownloadResult downloadResult = new DownloadResult(this.owner, url, path);
            Message msg = owner.handler.obtainMessage(res ? 1 : 0, downloadResult);
            owner.handler.sendMessageDelayed(msg, 0);
            owner.states.put(url, res ? 3 : 1);
            // On failure, or when ImageFileInfo rejects the file, the state just written is
            // removed again and the file is deleted.
            if (!res || !ImageFileInfo.isValidImage(path)) {
                owner.states.remove(url);
                // 下载失败或无效的图片文件需要删除
                File imgFile = new File(path);
                imgFile.delete();
            }
        }
    }

    /**
     * 默认构造函数
     */
    DownloadResultCallback(DownloadManager manager) {
        owner = manager;
    }
}
