package unnamed;

import com.baidu.video.event.EventId;

/**
 * Reloads the collect list when the play list changes. Every other event is ignored.
 */
final class CollectEventListener implements EventHandler {

    /**
     * Maps EventId ordinals to switch indices. Built on first use and kept for later calls.
     */
    private static int[] eventIndexMap;
    final PersonalCollectFragment fragment;

    CollectEventListener(PersonalCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(EventId event, Event args) {

        // Constants not listed below map to 0, which matches no case.
        switch (getEventIndexMap()[event.ordinal()]) {

            // 12 is the index given to ePlayListUpdate below. Keep the two in step.
            case 12:
                fragment.collectManager.startLoad(fragment.selectedItems);
                break;
        }
    }
    static private int[] getEventIndexMap() {
        int map[];
        if(eventIndexMap != null)
            map = eventIndexMap;
        else
        {
            // Sized from values() so every ordinal indexes in range.
            map = new int[EventId.values().length];
            try
            {
                // Each entry has its own catch, so a constant absent at runtime leaves its slot at
                // 0 instead of aborting the whole map. Indices 1 to 37 are each used once.
                map[EventId.eAdressleisteSuggestList.ordinal()] = 4;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eAlbumComplete.ordinal()] = 32;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eAlbumNewest.ordinal()] = 33;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eAll.ordinal()] = 2;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eBrowHomeListLayout.ordinal()] = 36;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eBrowserAdressSearchSugList.ordinal()] = 37;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eBrowserHomeActivity.ordinal()] = 35;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eDownloadServiceDie.ordinal()] = 10;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eFatal.ordinal()] = 3;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eFeedBackComplete.ordinal()] = 15;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eFriendAppNeedUpdate.ordinal()] = 17;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eImageNeedReload.ordinal()] = 16;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eLocalTabActivity.ordinal()] = 9;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eMainTabActivity.ordinal()] = 8;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eMainTabsHideOrShow.ordinal()] = 34;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eMoreAppNeedUpdate.ordinal()] = 18;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eNetStateChanged.ordinal()] = 13;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eNone.ordinal()] = 1;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.ePersonalSwitchTab.ordinal()] = 11;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.ePlayCoreCheckComplete.ordinal()] = 20;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.ePlayFail.ordinal()] = 23;
            }
            catch(NoSuchFieldError e)
            {

            }
            // The only mapping onEvent acts on.
            try
            {
                map[EventId.ePlayListUpdate.ordinal()] = 12;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eSDCardStateChanged.ordinal()] = 14;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eSearchKeyWordByHomeSite.ordinal()] = 6;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eSearchKeyWordBySearchSite.ordinal()] = 5;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eStartPlay.ordinal()] = 21;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eStartSearchSiteActivity.ordinal()] = 7;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eStopPlay.ordinal()] = 22;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eTaskComplete.ordinal()] = 29;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eTaskCreate.ordinal()] = 24;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eTaskError.ordinal()] = 30;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eTaskPlay.ordinal()] = 31;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eTaskQueue.ordinal()] = 26;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eTaskRemove.ordinal()] = 28;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eTaskStart.ordinal()] = 25;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eTaskStop.ordinal()] = 27;
            }
            catch(NoSuchFieldError e)
            {

            }
            try
            {
                map[EventId.eUpgradeCheckComplete.ordinal()] = 19;
            }
            catch(NoSuchFieldError e)
            {

            }
            // Stored only after every slot is filled.
            eventIndexMap = map;
        }
        return map;
    }
}
