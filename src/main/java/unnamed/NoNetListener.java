/*
 * Dialog button listener that answers the pending detection prompt with eNoNetAvailable through
 * its FilterCallback, then dismisses the dialog, ignoring which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.FilterCallback.DetectPromptReturn;
import com.baidu.video.detect.NetworkHandler;

public final class NoNetListener implements DialogInterface.OnClickListener {

    private final FilterCallback callback;
    final NetworkHandler handler;

    public NoNetListener(NetworkHandler networkHandler,
            FilterCallback paramFilterCallback) {
        this.handler = networkHandler;
        this.callback = paramFilterCallback;
    }

    public final void onClick(DialogInterface paramDialogInterface, int arg1) {
        // Unlike the confirm listeners, this answer is eNoNetAvailable rather than eTrue.
        this.callback.onPromptReturn(DetectPromptReturn.eNoNetAvailable);
        paramDialogInterface.dismiss();
    }
}
