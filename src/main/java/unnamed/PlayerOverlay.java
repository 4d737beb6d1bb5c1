package unnamed;

/**
 * What a player backend tells the screen drawn over it: buffering, readiness, progress, errors
 * and completion.
 */
public interface PlayerOverlay {
    void onCompletion();

    /** Whether progress is shown, so the progress loop reports it. */
    boolean isShowing();

    void onPrepared(int duration);

    void onProgress(int position, int duration);

    void onError(int code);

    /** 0 when buffering starts and 100 when it ends. */
    void onBuffering(int percent);
}
