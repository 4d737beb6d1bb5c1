/*
 * Handles the mobile-data dialog's answer for a NetworkPromptCallback. OK allows the mobile
 * network from then on and plays the net video on its PlayController, and any other answer posts
 * message 4 to that controller.
 */
package unnamed;

import com.baidu.video.detect.NetworkHandler;
import com.baidu.video.ui.widget.PopupDialog.ReturnType;

final class DialogResultListener implements PopupResultCallback {

    final NetworkPromptCallback owner;

    DialogResultListener(NetworkPromptCallback networkpromptcallback)
    {
        super();
        owner = networkpromptcallback;
    }

    public final void onResult(ReturnType returntype)
    {
        if (returntype == ReturnType.OK ? true : false)
        {
            NetworkHandler.setMobileNetworkAllowed(true);
            PlayController.playNetVideo(owner.owner);
            return;
        } else
        {
            owner.owner.postMessage(4);
            return;
        }
    }
}
