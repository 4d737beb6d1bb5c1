/*
 * Dialog button listener that answers a detection prompt with eTrue through its FilterCallback and
 * then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.FilterCallback.DetectPromptReturn;
import com.baidu.video.detect.NetworkHandler;

public final class DetectAllowListener implements
        DialogInterface.OnClickListener {

    /**
     * 回调事件
     */
    private final FilterCallback callback;
    /**
     * 网络处理器
     */
    final NetworkHandler handler;

    public DetectAllowListener(NetworkHandler networkHandler,
            FilterCallback filterCallback) {
        this.handler = networkHandler;
        this.callback = filterCallback;
    }

    public final void onClick(DialogInterface paramDialogInterface, int arg1) {
        // The clicked button index is ignored, so every button wired to this listener reports the
        // same eTrue answer before the dialog is dismissed.
        this.callback.onPromptReturn(DetectPromptReturn.eTrue);
        paramDialogInterface.dismiss();
    }
}
