package unnamed;

/**
 * Calls owner.release() on whatever thread runs it.
 */
final class DeferredPauseTask implements Runnable {

    final ReleasableController owner;

    DeferredPauseTask(ReleasableController releasablecontroller)
    {
        super();
        owner = releasablecontroller;
    }

    public final void run()
    {
        owner.release();
    }
}
