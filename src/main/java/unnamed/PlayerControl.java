package unnamed;

/**
 * Operations a player backend exposes to the playback UI. Times, sizes and volume are all ints.
 */
public interface PlayerControl {
    int getDuration();

    int getHeight();

    int getPosition();

    int getProgress();

    String getTitle();

    int getWidth();

    boolean isInRange(int i, int i2);

    boolean isPlaying();

    boolean isReady();

    void onError(String str, int i);

    void pause();

    void release();

    void reset();

    void seekTo(int i);

    void setVolume(int i);

    void start();

    void stop();
}
