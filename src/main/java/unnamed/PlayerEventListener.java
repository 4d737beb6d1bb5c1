/*
 * Receives MediaPlayer callbacks for MediaPlayerController and updates its prepared and position
 * fields. Events go on as PlaybackHandler messages, and each message is sent only while the
 * controller is not released. Buffering info goes straight to the callback.
 */
package unnamed;

import android.media.MediaPlayer;

final class PlayerEventListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener
{
  final MediaPlayerController controller;
  
  PlayerEventListener(MediaPlayerController controller)
  {
    this.controller = controller;
  }


  @Override
  public final void onSeekComplete(MediaPlayer mp)
  {
    // After close() the player is null, so a seek that completes late must not start it.
    if (!controller.released)
    {
    	controller.player.start();
    	controller.handler.sendEmptyMessage(1);
    }
  }

  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra)
  {
    controller.prepared = false;
    if (!controller.released)
    	controller.handler.sendMessage(controller.handler.obtainMessage(5, 1000, 0));
    // Returning true marks the error as handled, so MediaPlayer does not go on to call
    // onCompletion.
    return true;
  }

  @Override
  public final void onPrepared(MediaPlayer mp)
  {
    controller.prepared = true;
    if (!controller.released) {
        // A saved second above 0 seeks first, so 90 becomes 90000 ms, and onSeekComplete then
        // starts playback. Otherwise playback starts at once. Message 4 is sent in both cases.
        if (controller.seekTarget > 0)
        	controller.player.seekTo(1000 * controller.seekTarget);
        else
        	controller.player.start();
        controller.handler.sendEmptyMessage(4);
    }
  }

  @Override
  public final void onCompletion(MediaPlayer mp)
  {
    controller.prepared = false;
    // With prepared now false, a later close() keeps this 0 instead of reading the player's
    // position.
    controller.position = 0;
    if (!controller.released)
    	controller.handler.sendEmptyMessage(2);
  }

  @Override
  public final void onVideoSizeChanged(MediaPlayer mp, int width, int height)
  {
  }

  @Override
  public final boolean onInfo(MediaPlayer mp, int what, int extra)
  {
    switch (what) {
    	case MediaPlayer.MEDIA_INFO_BUFFERING_START:
    	    controller.callback.onBuffering(0);
    	    break;
    	case MediaPlayer.MEDIA_INFO_BUFFERING_END:
    	    controller.callback.onBuffering(100);
    }
    return false;
  }
}
