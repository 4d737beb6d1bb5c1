/*
 * Times playback sessions and copies details of the played item into a shared PlaybackStats
 * record. A start event stamps the clock on the timer. A stop event measures the session and, if
 * the length passes the range check, fills the record from a local or remote item, then resets
 * both the record and the timer. A failure event fills the record for remote items only and clears
 * it again. Task completion and error events only run the task status check.
 */
package unnamed;

import com.baidu.video.event.EventId;

import java.util.Date;

public final class PlaybackStatsListener implements EventHandler {
    /**
     * Not created here, so it must be assigned before a stop or failure event reaches the code
     * that writes to it without a null check.
     */
    public PlaybackStats stats;
    private PlayTimer timer = new PlayTimer();

    @Override
    public final void onEvent(EventId eventId, Event event) {
        // Stop and failure events must carry a PlayEvent, and task events a TaskStateEvent; any
        // other event type throws ClassCastException at the cast.
        switch (eventId) {
            case eStartPlay:
                // A second start without a stop simply restarts the clock, and endTime is cleared
                // so it never holds a value from the previous session.
                this.timer.startTime = new Date().getTime();
                this.timer.endTime = 0;
                return;
            case eStopPlay:
                NavItem navItem = ((PlayEvent) event).video;
                this.timer.endTime = new Date().getTime();
                // Elapsed milliseconds: a start at 1,000,000 and a stop at 10,000,000 give
                // 9,000,000 (2.5 hours), which is kept; a clock moved backwards gives a negative
                // value, which is rejected.
                long j = this.timer.endTime - this.timer.startTime;
                // Only sessions between zero and four hours are recorded.
                if (j >= 0 && j <= 14400000) {
                    // Local items, and non-local items without a remote view, take this branch;
                    // the inner check means the second kind fills nothing, so only the resets
                    // below apply.
                    if (navItem.isLocal() || navItem.asRemote() == null) {
                        if (navItem.isLocal()) {
                            LocalMusic asLocal = navItem.asLocal();
                            this.stats.fileName = asLocal.getPath();
                            // Any exception during extraction is swallowed, so a bad name never
                            // stops the rest of the record from being filled.
                            try {
                                if (!(this.stats.fileName == null || this.stats.fileName.trim().equals(""))) {
                                    // The extension keeps its dot and comes from the last one:
                                    // "clip.part.mp4" gives ".mp4". A dot at index 0, or no dot at
                                    // all, leaves the previous extension unchanged.
                                    int lastIndexOf = this.stats.fileName.lastIndexOf(".");
                                    if (lastIndexOf > 0) {
                                        this.stats.extension = this.stats.fileName.substring(lastIndexOf);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // For local items the size field receives the media id converted to
                            // text.
                            this.stats.size = String.valueOf(asLocal.getMediaId());
                            this.stats.url = asLocal.getPath();
                            this.stats.source = "Local";
                        }
                    } else {
                        PlayableVideo playableVideo = navItem.asRemote();
                        // For remote items, size holds the id, fileName holds the playable url and
                        // url holds the refer value, so the extension comes from the playable url.
                        this.stats.size = playableVideo.id;
                        this.stats.fileName = playableVideo.url;
                        this.stats.url = playableVideo.refer;
                        try {
                            if (!(this.stats.fileName == null || this.stats.fileName.trim().equals(""))) {
                                int lastIndexOf2 = this.stats.fileName.lastIndexOf(".");
                                if (lastIndexOf2 > 0) {
                                    this.stats.extension = this.stats.fileName.substring(lastIndexOf2);
                                }
                            }
                        } catch (Exception e2) {
                        }
                        // The source label comes from the video's type code through typeName.
                        this.stats.source = PlayableVideo.typeName(playableVideo.type);
                    }
                    this.stats.duration = j;
                    this.stats.startTime = this.timer.startTime;
                    this.stats.fileName = "";
                    this.stats.url = "";
                    this.stats.size = "";
                    this.stats.extension = "";
                    this.stats.duration = 0;
                    this.stats.startTime = 0;
                    this.stats.source = "";
                    // With startTime back at zero, a stop that arrives without a new start
                    // measures from zero; now minus 0 is far above the limit, so that stop is
                    // skipped.
                    this.timer.endTime = 0;
                    this.timer.startTime = 0;
                    return;
                }
                return;
            case ePlayFail:
                NavItem navItem2 = ((PlayEvent) event).video;
                // Failures of local items, or of items without a remote view, return without
                // touching the record.
                if (!navItem2.isLocal() && navItem2.asRemote() != null) {
                    PlayableVideo playableVideo2 = navItem2.asRemote();
                    // Same mapping as the stop branch, but source is only cleared, never set from
                    // the type.
                    this.stats.size = playableVideo2.id;
                    this.stats.url = playableVideo2.refer;
                    this.stats.fileName = playableVideo2.url;
                    try {
                        if (!(this.stats.fileName == null || this.stats.fileName.trim().equals(""))) {
                            int lastIndexOf3 = this.stats.fileName.lastIndexOf(".");
                            if (lastIndexOf3 > 0) {
                                this.stats.extension = this.stats.fileName.substring(lastIndexOf3);
                            }
                        }
                    } catch (Exception e3) {
                    }
                    this.stats.fileName = "";
                    this.stats.url = "";
                    this.stats.size = "";
                    this.stats.extension = "";
                    this.stats.source = "";
                    this.stats.startTime = 0;
                    this.stats.duration = 0;
                    return;
                }
                return;
            case eTaskComplete:
                isTaskSuccessful(((TaskStateEvent) event).task);
                return;
            case eTaskError:
                isTaskSuccessful(((TaskStateEvent) event).task);
                return;
            default:
                return;
        }
    }

    /**
     * True only for type 1 tasks whose status is 3; other types give false without reading the
     * status.
     */
    private static boolean isTaskSuccessful(DownloadTask downloadTask) {
        return downloadTask.getType() == 1 ? downloadTask.status == 3 : false;
    }
}
