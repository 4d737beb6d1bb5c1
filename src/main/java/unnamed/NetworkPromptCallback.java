/*
 * Answers the mobile-network check made before a PlayController plays a net video, and a passed
 * check plays at once. When a prompt is needed it shows an OK/cancel dialog, and
 * DialogResultListener handles the choice as onPromptReturn handles eTrue and any other answer.
 */
package unnamed;

import com.baidu.mv.R;
import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.FilterCallback.DetectPromptReturn;
import com.baidu.video.detect.NetworkHandler;
import com.baidu.video.ui.widget.PopupDialog;

final class NetworkPromptCallback implements FilterCallback {

    final PlayController owner;

    NetworkPromptCallback(PlayController playController)
    {
        super();
        owner = playController;
    }

    public final void onPromptRequired()
    {
        // The dialog is tied to the controller's activity, and the listener receives this callback
        // so it can reach the controller.
        PopupDialog popupdialog = new PopupDialog(owner.activity, new DialogResultListener(this));
        popupdialog.setTitle(popupdialog.getString(R.string.exit_dialog_title)).setMessage(popupdialog.getString(R.string.dialog_3g_message)).setPositiveText(popupdialog.getString(R.string.ok)).setNegativeText(popupdialog.getString(R.string.cancel)).show();
    }

    public final void onPassed()
    {
        PlayController.playNetVideo(owner);
    }

    public final void onPromptReturn(DetectPromptReturn detectpromptreturn)
    {
        // eTrue allows mobile data from now on before resuming. eToplayMusic switches to music.
        // Any other result posts message 4.
        if (DetectPromptReturn.eTrue == detectpromptreturn)
        {
            NetworkHandler.setMobileNetworkAllowed(true);
            PlayController.playNetVideo(owner);
        } else if (DetectPromptReturn.eToplayMusic == detectpromptreturn)
        {
            owner.viewCallback.onPlayMusic();
        } else
        {
            owner.postMessage(4);
        }
    }
}
