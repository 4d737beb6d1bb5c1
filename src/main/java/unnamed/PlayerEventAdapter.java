/*
 * Turns VideoPlayer callbacks into PlayerController state and handler messages. Buffering posts 3
 * with the percent, and prepared sets the prepared flag and posts 4. Completion posts 2 and error
 * posts 5, both only while the controller is not stopped.
 */
package unnamed;

final class PlayerEventAdapter implements PlayerCompletionListener, PlayerPreparedListener, PlayerBufferingListener,
        PlayerStateListener, PlayerErrorListener, PlayerSeekCompleteListener, PlayerListener {

    final PlayerController owner;

    PlayerEventAdapter(PlayerController playercontroller)
    {
        owner = playercontroller;
    }


    /**
     * Under the controller's lock, marks playback as ended and wakes one waiter. Completion and
     * error both use it.
     */
    private void signalWaiter()
    {
        synchronized (owner.lock)
        {
            owner.prepared = false;
            owner.completed = true;
            owner.lock.notify();
        }
    }

    public final void onBufferingUpdate(int percent)
    {
        if (owner.handler != null)
        {
            owner.handler.sendMessage(owner.handler.obtainMessage(3, percent, 0));
        }
    }

    public final boolean onPlayerError(int what, int extra)
    {
        signalWaiter();
        if (!owner.stopped && owner.handler != null)
        {
            // The error's what value is shifted by 100, so what 1 reaches the overlay as 101.
            owner.handler.sendMessage(owner.handler.obtainMessage(5, what + 100, 0));
        }
        return true;
    }

    public final void onPrepared()
    {
        owner.prepared = true;
        if (owner.handler != null)
        {
            owner.handler.sendEmptyMessage(4);
        }
        // A non-zero start offset is applied only once. The seek completion then starts playback
        // and schedules the first progress tick 500 ms later.
        if (owner.pendingSeek != 0)
        {
            if (owner.player != null)
            {
                owner.player.seekTo(owner.pendingSeek);
            }
            owner.pendingSeek = 0;
        }
    }

    public final void onSeekComplete()
    {
        if (owner.handler != null)
        {
            owner.handler.sendEmptyMessageDelayed(1, 500L);
        }
        if (owner.player != null)
        {
            owner.player.start();
        }
    }

    public final void onCompletion()
    {
        signalWaiter();
        if (!owner.stopped)
        {
            owner.resumePosition = 0;
            if (owner.handler != null)
            {
                owner.handler.sendEmptyMessage(2);
            }
        }
    }
}
