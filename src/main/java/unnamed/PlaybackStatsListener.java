package unnamed;

import com.baidu.video.event.EventId;

import java.util.Date;

/**
 * Records play time and file details for a video session. stats must be set before stop or fail
 * events arrive, since it is never assigned here.
 */
public final class PlaybackStatsListener implements EventHandler {
    /**
     * Maps EventId ordinals to the case numbers used in onEvent and is built once, on first use.
     * Ordinals not listed stay 0 and fall to the default case.
     */
    private static int[] eventIdMap;
    public PlaybackStats stats;
    private PlayTimer timer = new PlayTimer();

    private static int[] buildEventIdMap() {
        int[] iArr = eventIdMap;
        if (iArr == null) {
            iArr = new int[EventId.values().length];
            // NoSuchFieldError is swallowed so that a constant missing from the EventId loaded at
            // run time leaves its slot 0 instead of failing.
            try {
                iArr[EventId.eAdressleisteSuggestList.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                iArr[EventId.eAlbumComplete.ordinal()] = 32;
            } catch (NoSuchFieldError e2) {
            }
            try {
                iArr[EventId.eAlbumNewest.ordinal()] = 33;
            } catch (NoSuchFieldError e3) {
            }
            try {
                iArr[EventId.eAll.ordinal()] = 2;
            } catch (NoSuchFieldError e4) {
            }
            try {
                iArr[EventId.eBrowHomeListLayout.ordinal()] = 36;
            } catch (NoSuchFieldError e5) {
            }
            try {
                iArr[EventId.eBrowserAdressSearchSugList.ordinal()] = 37;
            } catch (NoSuchFieldError e6) {
            }
            try {
                iArr[EventId.eBrowserHomeActivity.ordinal()] = 35;
            } catch (NoSuchFieldError e7) {
            }
            try {
                iArr[EventId.eDownloadServiceDie.ordinal()] = 10;
            } catch (NoSuchFieldError e8) {
            }
            try {
                iArr[EventId.eFatal.ordinal()] = 3;
            } catch (NoSuchFieldError e9) {
            }
            try {
                iArr[EventId.eFeedBackComplete.ordinal()] = 15;
            } catch (NoSuchFieldError e10) {
            }
            try {
                iArr[EventId.eFriendAppNeedUpdate.ordinal()] = 17;
            } catch (NoSuchFieldError e11) {
            }
            try {
                iArr[EventId.eImageNeedReload.ordinal()] = 16;
            } catch (NoSuchFieldError e12) {
            }
            try {
                iArr[EventId.eLocalTabActivity.ordinal()] = 9;
            } catch (NoSuchFieldError e13) {
            }
            try {
                iArr[EventId.eMainTabActivity.ordinal()] = 8;
            } catch (NoSuchFieldError e14) {
            }
            try {
                iArr[EventId.eMainTabsHideOrShow.ordinal()] = 34;
            } catch (NoSuchFieldError e15) {
            }
            try {
                iArr[EventId.eMoreAppNeedUpdate.ordinal()] = 18;
            } catch (NoSuchFieldError e16) {
            }
            try {
                iArr[EventId.eNetStateChanged.ordinal()] = 13;
            } catch (NoSuchFieldError e17) {
            }
            try {
                iArr[EventId.eNone.ordinal()] = 1;
            } catch (NoSuchFieldError e18) {
            }
            try {
                iArr[EventId.ePersonalSwitchTab.ordinal()] = 11;
            } catch (NoSuchFieldError e19) {
            }
            try {
                iArr[EventId.ePlayCoreCheckComplete.ordinal()] = 20;
            } catch (NoSuchFieldError e20) {
            }
            try {
                iArr[EventId.ePlayFail.ordinal()] = 23;
            } catch (NoSuchFieldError e21) {
            }
            try {
                iArr[EventId.ePlayListUpdate.ordinal()] = 12;
            } catch (NoSuchFieldError e22) {
            }
            try {
                iArr[EventId.eSDCardStateChanged.ordinal()] = 14;
            } catch (NoSuchFieldError e23) {
            }
            try {
                iArr[EventId.eSearchKeyWordByHomeSite.ordinal()] = 6;
            } catch (NoSuchFieldError e24) {
            }
            try {
                iArr[EventId.eSearchKeyWordBySearchSite.ordinal()] = 5;
            } catch (NoSuchFieldError e25) {
            }
            try {
                iArr[EventId.eStartPlay.ordinal()] = 21;
            } catch (NoSuchFieldError e26) {
            }
            try {
                iArr[EventId.eStartSearchSiteActivity.ordinal()] = 7;
            } catch (NoSuchFieldError e27) {
            }
            try {
                iArr[EventId.eStopPlay.ordinal()] = 22;
            } catch (NoSuchFieldError e28) {
            }
            try {
                iArr[EventId.eTaskComplete.ordinal()] = 29;
            } catch (NoSuchFieldError e29) {
            }
            try {
                iArr[EventId.eTaskCreate.ordinal()] = 24;
            } catch (NoSuchFieldError e30) {
            }
            try {
                iArr[EventId.eTaskError.ordinal()] = 30;
            } catch (NoSuchFieldError e31) {
            }
            try {
                iArr[EventId.eTaskPlay.ordinal()] = 31;
            } catch (NoSuchFieldError e32) {
            }
            try {
                iArr[EventId.eTaskQueue.ordinal()] = 26;
            } catch (NoSuchFieldError e33) {
            }
            try {
                iArr[EventId.eTaskRemove.ordinal()] = 28;
            } catch (NoSuchFieldError e34) {
            }
            try {
                iArr[EventId.eTaskStart.ordinal()] = 25;
            } catch (NoSuchFieldError e35) {
            }
            try {
                iArr[EventId.eTaskStop.ordinal()] = 27;
            } catch (NoSuchFieldError e36) {
            }
            try {
                iArr[EventId.eUpgradeCheckComplete.ordinal()] = 19;
            } catch (NoSuchFieldError e37) {
            }
            eventIdMap = iArr;
        }
        return iArr;
    }

    @Override
    public final void onEvent(EventId eventId, Event event) {
        // 21 is eStartPlay, 22 eStopPlay, 23 ePlayFail, 29 eTaskComplete and 30 eTaskError.
        switch (buildEventIdMap()[eventId.ordinal()]) {
            case 21:
                PlayTimer playTimer = this.timer;
                // Times are wall-clock milliseconds, so a clock change during playback can push
                // the span outside the accepted range.
                playTimer.startTime = new Date().getTime();
                playTimer.endTime = 0;
                return;
            case 22:
                NavItem navItem = ((PlayEvent) event).video;
                this.timer.endTime = new Date().getTime();
                PlayTimer playTimer2 = this.timer;
                // 14400000 ms is 4 × 3600 × 1000. Without a prior start event, startTime is 0, so
                // j equals the current epoch time, far over the limit, and the session is dropped.
                long j = playTimer2.endTime - playTimer2.startTime;
                // Only sessions between zero and four hours are recorded.
                if (j >= 0 && j <= 14400000) {
                    PlayableVideo playableVideo;
                    // Local items take the first branch and remote items the second; an item that
                    // is neither only gets duration and startTime set.
                    if (navItem.isLocal() || navItem.asRemote() == null) {
                        if (navItem.isLocal()) {
                            LocalMusic asLocal = navItem.asLocal();
                            this.stats.fileName = asLocal.getPath();
                            try {
                                if (!(this.stats.fileName == null || this.stats.fileName.trim().equals(""))) {
                                    // The extension keeps its dot, so "clip.mp4" gives ".mp4". A
                                    // dot at index 0, or no dot at all, leaves extension
                                    // unchanged.
                                    int lastIndexOf = this.stats.fileName.lastIndexOf(".");
                                    if (lastIndexOf > 0) {
                                        this.stats.extension = this.stats.fileName.substring(lastIndexOf);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // For local files, size holds the media id as text, not a byte count.
                            this.stats.size = new StringBuilder().append(asLocal.getMediaId()).toString();
                            this.stats.url = asLocal.getPath();
                            this.stats.source = "Local";
                        }
                    } else {
                        playableVideo = navItem.asRemote();
                        // For remote videos, size holds the video id and fileName the media URL.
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
                        this.stats.source = PlayableVideo.typeName(playableVideo.type);
                    }
                    this.stats.duration = j;
                    this.stats.startTime = this.timer.startTime;
                    PlaybackStats playbackStats = this.stats;
                    // Every field is cleared before returning, so the next event starts from the
                    // defaults in PlaybackStats.
                    this.stats.fileName = "";
                    playbackStats.url = "";
                    this.stats.size = "";
                    this.stats.extension = "";
                    this.stats.duration = 0;
                    this.stats.startTime = 0;
                    this.stats.source = "";
                    // The timer is reset only for recorded sessions; a rejected one keeps its
                    // times until the next start overwrites them.
                    playTimer = this.timer;
                    this.timer.endTime = 0;
                    playTimer.startTime = 0;
                    return;
                }
                return;
            case 23:
                PlayEvent playEvent = (PlayEvent) event;
                NavItem navItem2 = playEvent.video;
                int position = playEvent.position;
                // Failures are only noted for remote videos; local ones leave stats untouched.
                if (!navItem2.isLocal() && navItem2.asRemote() != null) {
                    PlayableVideo playableVideo2 = navItem2.asRemote();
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
                    // Cleared here as well, but the failure path does not touch the timer.
                    PlaybackStats playbackStats2 = this.stats;
                    this.stats.fileName = "";
                    playbackStats2.url = "";
                    this.stats.size = "";
                    this.stats.extension = "";
                    this.stats.source = "";
                    this.stats.startTime = 0;
                    this.stats.duration = 0;
                    return;
                }
                return;
            case 29:
                isTaskSuccessful(((TaskStateEvent) event).task);
                return;
            case 30:
                isTaskSuccessful(((TaskStateEvent) event).task);
                return;
            default:
                return;
        }
    }

    private static boolean isTaskSuccessful(DownloadTask downloadTask) {
        // Only type 1 tasks can count as successful, and then only if their video info is
        // complete.
        return downloadTask.getType() == 1 ? downloadTask.status == 3 : false;
    }
}
