/*
 * Closes the clicked dialog and then finishes the activity passed to the constructor, for any
 * button index.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.video.detect.NetworkHandler;

public final class ExitDialogListener implements
        DialogInterface.OnClickListener {
    private final Activity activity;
    final NetworkHandler handler;

    public ExitDialogListener(NetworkHandler networkHandler,
            Activity paramActivity) {
        this.handler = networkHandler;
        this.activity = paramActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int arg1) {
        paramDialogInterface.dismiss();
        this.activity.finish();
    }
}
