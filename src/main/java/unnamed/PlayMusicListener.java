/*
 * Dialog button listener that reports eToplayMusic to its FilterCallback and then dismisses the
 * dialog; the button index does not change the answer.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.FilterCallback.DetectPromptReturn;
import com.baidu.video.detect.NetworkHandler;

public final class PlayMusicListener implements DialogInterface.OnClickListener {
    private final FilterCallback callback;
    final NetworkHandler handler;

    public PlayMusicListener(NetworkHandler networkHandler,
            FilterCallback paramFilterCallback) {
        this.handler = networkHandler;
        this.callback = paramFilterCallback;
    }

    public final void onClick(DialogInterface paramDialogInterface, int arg1) {
        // The callback runs before dismiss, while the dialog is still on screen.
        this.callback.onPromptReturn(DetectPromptReturn.eToplayMusic);
        paramDialogInterface.dismiss();
    }
}
