/*
 * Confirmation button listener: a click reports eTrue to the stored FilterCallback, then dismisses
 * the dialog it came from.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.FilterCallback.DetectPromptReturn;
import com.baidu.video.detect.NetworkHandler;

/**
 * 网络确认监听器
 *
 */
public final class DetectConfirmListener implements
        DialogInterface.OnClickListener {
    /**
     * 回调接口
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
    public DetectConfirmListener(NetworkHandler networkHandler,
            FilterCallback filterCallback) {
        this.handler = networkHandler;
        this.callback = filterCallback;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int arg1) {
        // The answer is delivered before dismiss, so the callback runs while the dialog is still
        // showing; the button index arg1 plays no part.
        this.callback.onPromptReturn(DetectPromptReturn.eTrue);
        paramDialogInterface.dismiss();
    }

}
