package unnamed;

/**
 * Calls owner.suspend() on whatever thread runs it.
 */
final class DeferredPauseTask implements Runnable {

    final PlayerControl owner;

    DeferredPauseTask(PlayerControl releasablecontroller)
    {
        owner = releasablecontroller;
    }

    public final void run()
    {
        owner.suspend();
    }
}
