package unnamed;

import com.baidu.video.event.EventId;

final class HistoryEventListener implements EventHandler {
    /**
     * Filled on first use, then kept for all later events.
     */
    private static int[] $SWITCH_TABLE$com$baidu$video$event$EventId = null;
    final HistoryFragment fragment;

    /**
     * Maps each EventId ordinal to a fixed case number, so the switch in onEvent keeps working if
     * the enum's constant order changes.
     */
    private static int[] $SWITCH_TABLE$com$baidu$video$event$EventId() {
        int[] iArr = $SWITCH_TABLE$com$baidu$video$event$EventId;
        if (iArr == null) {
            iArr = new int[EventId.values().length];
            // A constant missing from EventId at run time throws NoSuchFieldError. Each one is
            // caught on its own so the rest of the table is still filled.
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
            // The table is stored only after every entry is set, so later calls never see a partly
            // filled one.
            $SWITCH_TABLE$com$baidu$video$event$EventId = iArr;
        }
        return iArr;
    }

    HistoryEventListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ordinals of constants not listed in the table stay 0 and fall to the default case.
     */
    @Override
    public final void onEvent(EventId eventId, Event e) {
        switch ($SWITCH_TABLE$com$baidu$video$event$EventId()[eventId.ordinal()]) {
            // 12 is the number assigned to ePlayListUpdate above. A playlist change reloads
            // history into historyItems.
            case 12: // ePlayListUpdate
                this.fragment.historyManager.loadHistory(this.fragment.historyItems);
                return;
            default:
                return;
        }
    }
}
