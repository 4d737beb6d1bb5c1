package unnamed;

/**
 * Operations a player backend exposes to the playback UI. Times and sizes are all ints.
 */
public interface PlayerControl {
    /** The position that close() saved, to resume from. */
    int getSavedPosition();

    int getVideoWidth();

    int getDuration();

    int getVideoHeight();

    String getUrl();

    int getCurrentPosition();

    /** Fits the video into a view of the given size; false when there is nothing to fit. */
    boolean fitVideo(int width, int height);

    /** Pauses a playing player and returns false; true when it is prepared and already paused. */
    boolean pauseIfPlaying();

    /** Pauses or starts playback; true only when this call started it. */
    boolean togglePlayback();

    /** Loads url and plays it from position, on the player that createPlayer() built. */
    void play(String url, int position);

    /** Stops and releases the player, saving its position. */
    void close();

    /** Closes the player while the screen is away; resume() rebuilds it. */
    void suspend();

    /** Stops the progress updates until playback goes on. */
    void stopProgress();

    /** Shows a position on the overlay without seeking. */
    void showSeekPosition(int position);

    void seekTo(int position);

    void resume();

    void createPlayer();
}
