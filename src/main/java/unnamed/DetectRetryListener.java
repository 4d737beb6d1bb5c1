/*
 * Listener for a retry button; a click passes eTrue to the FilterCallback and then dismisses the
 * dialog, the same result the confirm listener gives.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.FilterCallback.DetectPromptReturn;
import com.baidu.video.detect.NetworkHandler;

/**
 * 重试按钮点击监听器
 *
 */
public final class DetectRetryListener implements DialogInterface.OnClickListener {
    /**
     * 回调监听
     */
    private final FilterCallback callback;

    /**
     * 网络处理对象
     */
    final NetworkHandler handler;

    /**
     * 构造函数 
     * 
     * @param networkHandler 网络处理对象
     * @param filterCallback 回调接口
     */
    public DetectRetryListener(NetworkHandler networkHandler,
            FilterCallback filterCallback) {
        this.handler = networkHandler;
        this.callback = filterCallback;
    }

    public final void onClick(DialogInterface paramDialogInterface, int arg1) {
        // Retry is expressed only through this eTrue answer; this listener starts no detection
        // itself.
        this.callback.onPromptReturn(DetectPromptReturn.eTrue);
        paramDialogInterface.dismiss();
    }
}
