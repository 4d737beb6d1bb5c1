/*
 * Dialog button listener that closes the dialog and finishes the given activity, whichever button
 * was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.video.detect.NetworkHandler;

/**
 * 退出Activity响应监听器
 *
 */
public final class ExitActivityListener implements DialogInterface.OnClickListener {
    /**
     * 上下文对象
     */
    private final Activity activity;
    /**
     * 网络处理对象
     */
    final NetworkHandler handler;

    /**
     * 构造函数
     * 
     * @param networkHandler 网络处理对象
     * @param activity Activity对象
     */
    public ExitActivityListener(NetworkHandler networkHandler, Activity activity) {
        this.handler = networkHandler;
        this.activity = activity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int arg1) {
        // Dismissing first removes the dialog window before its owning activity finishes.
        paramDialogInterface.dismiss();
        this.activity.finish();
    }
}
