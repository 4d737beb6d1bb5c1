/*
 * Mutable record of one playback's details, filled and then cleared by PlaybackStatsListener; text
 * fields start empty and numbers at zero.
 */
package unnamed;

public final class PlaybackStats {
    final PlaybackStatsListener owner;
    String url = "";
    String fileName = "";
    String extension = "";
    String size = "";
    String source = "";
    long startTime = 0;
    long duration = 0;

    public PlaybackStats(PlaybackStatsListener playbackStatsListener) {
        this.owner = playbackStatsListener;
    }

}
