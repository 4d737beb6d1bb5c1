/*
 * Carries MediaPlayerController's player events onto the handler's thread. Message 1 is a progress
 * tick that reports the position in seconds and posts the next tick. Message 2 reports completion.
 * Message 4 stores the duration in seconds, reports the prepare and starts the tick loop. Message
 * 5 reports the error code in arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PlaybackHandler extends Handler {
    final MediaPlayerController controller;

	PlaybackHandler(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
      switch (msg.what) {
      	case 1:
          // Report the playback position every 200 ms.
          if ((controller.player != null) && (controller.callback != null)) {
          	if (controller.callback.isShowing()) {
          		if (controller.player.isPlaying()) {
                  controller.callback.onProgress(controller.player.getCurrentPosition()/1000, 0);
                  controller.handler.sendEmptyMessageDelayed(1, 200L);
          		} else {
          			controller.handler.sendEmptyMessageDelayed(1, 200L);
          		}
          	} else {
          		controller.handler.sendEmptyMessageDelayed(1, 200L);
          	}
          	break;
          }
      }

      switch (msg.what) {
      	case 2:
      		if (controller.player != null && controller.callback != null) {
      		    controller.callback.onCompletion();
      		}
      		break;
        case 4:
          if ((controller.player != null) && (controller.callback != null)) {
          	// Milliseconds become whole seconds, so 185400 becomes 185.
          	controller.duration = (controller.player.getDuration()/1000);
              controller.callback.onPrepared(controller.duration);
              controller.handler.sendEmptyMessage(1);
              break;
          }
          break;
        case 5:
          if ((controller.player != null) && (controller.callback != null)) {
              controller.callback.onError(msg.arg1);
          }
      }
    }
  }
