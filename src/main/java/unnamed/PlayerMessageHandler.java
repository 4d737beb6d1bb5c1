/*
 * Handles PlayerController's messages on the handler's thread and forwards them to the
 * PlayerOverlay: 1 is a progress tick, 3 buffering, 4 prepared, 5 error and 2 completion. A case
 * that finishes its work returns. A case breaks only when the player or the overlay is null, so in
 * effect only message 2 reaches the onCompletion call at the end.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PlayerMessageHandler extends Handler
{

    final PlayerController owner;

    PlayerMessageHandler(PlayerController playercontroller)
    {
        owner = playercontroller;
    }

    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1:
            if (owner.player != null)
            {
                if (owner.progressListener != null)
                {
                    if (!owner.progressListener.isShowing())
                    {
                        // While the overlay is hidden, the tick only reschedules itself, so
                        // progress updates resume once the overlay shows again.
                        owner.handler.sendEmptyMessageDelayed(1, 200L);
                        return;
                    }
                    if (owner.player.isPlaying())
                    {
                        // Each tick refreshes duration and repeats every 200 ms until close() or
                        // stopProgress() removes it.
                        owner.duration = owner.player.getDuration();
                        owner.progressListener.onProgress(owner.player.getCurrentPosition(), owner.duration);
                        owner.handler.sendEmptyMessageDelayed(1, 200L);
                        return;
                    } else
                    {
                        owner.handler.sendEmptyMessageDelayed(1, 200L);
                        return;
                    }
                }
            }
            break;

        case 3:
            if (owner.player != null)
            {
                if (owner.progressListener != null)
                {
                    owner.progressListener.onBuffering(message.arg1);
                    return;
                }
            }
            break;

        case 4:
            if (owner.player != null)
            {
                owner.player.start();
                if (owner.progressListener != null)
                {
                    if (owner.duration == 0)
                    {
                        // Duration is read only when no earlier value is cached.
                        owner.duration = owner.player.getDuration();
                    }
                    owner.progressListener.onPrepared(owner.duration);
                    // Starts the progress tick loop.
                    owner.handler.sendEmptyMessage(1);
                    return;
                }
            }
            break;

        case 5:
            if (owner.player != null)
            {
                if (owner.progressListener != null)
                {
                    owner.player.release();
                    owner.progressListener.onError(message.arg1);
                    return;
                }
            }
            break;

        case 2:
            // After release the player reference stays set, so the completion report below still
            // runs.
            owner.player.release();
            break;
        }
        if (owner.player != null && owner.progressListener != null)
        {
            owner.progressListener.onCompletion();
            return;
        }
    }
}
