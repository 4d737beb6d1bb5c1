package unnamed;

/**
 * Holds one session's details; the defaults match the values onEvent restores after each event.
 */
public final class PlaybackStats {
    final PlaybackStatsListener owner;
    String url = "";
    String fileName = "";
    String extension = "";
    String size = "";
    String source = "";
    long startTime = 0;
    long duration = 0;

    private PlaybackStats(PlaybackStatsListener playbackStatsListener) {
        this.owner = playbackStatsListener;
    }

    /**
     * The byte argument is unused; it only selects this public constructor.
     */
    public PlaybackStats(PlaybackStatsListener playbackStatsListener, byte b) {
        this(playbackStatsListener);
    }
}
