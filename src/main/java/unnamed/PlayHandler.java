/*
 * Runs PlayController's posted messages on the handler's looper thread and turns them into view
 * calls: 1 plays a URL, 2 reports a status code, 3 passes the next item and album, and 6 prepares
 * a video and publishes eStartPlay when it is ready. Unknown codes are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.video.event.EventId;

final class PlayHandler extends Handler {
    final PlayController controller;

    PlayHandler(PlayController playController) {
        this.controller = playController;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Only URLs ending in ".mp4" or ".mp3" reach onUrl. Anything else goes to onTaskPlay.
            case 1:
                String url = message.obj.toString();
                if (url.endsWith(".mp4")) {
                    this.controller.viewCallback.onUrl(url);
                    return;
                } else if (url.endsWith(".mp3")) {
                    this.controller.viewCallback.onUrl(url);
                    return;
                }
                this.controller.viewCallback.onTaskPlay(url);
                return;
            case 2:
                controller.viewCallback.onTaskError(message.arg1);
                return;
            case 3:
                TaskPair taskPair = (TaskPair) message.obj;
                controller.viewCallback.onPlayNext(taskPair.video, taskPair.album);
                return;
            case 4:
                controller.viewCallback.onUrl(message.obj.toString());
                // falls through
            case 6:
                // Message 6 carries a PlayableVideo; when prepareSource returns false it has
                // already handled the outcome itself.
                PlayableVideo video = (PlayableVideo) message.obj;
                if (controller.prepareSource(video)) {
                    controller.notifyEvent(EventId.eStartPlay);
                }
                return;
            default:
                return;
        }
    }
}
