/*
 * Keys on the EventBus: publish takes an id with a payload, and listeners subscribe per id. In the
 * code shown, eNetStateChanged carries a NetUsableEvent, and the player screens subscribe to
 * eAlbumComplete, eStartPlay and eStopPlay.
 */
package com.baidu.video.event;

/**
 * Ids of the events published on the event bus.
 */
public enum EventId {
	eNone, eAll, eFatal, eAdressleisteSuggestList, eSearchKeyWordBySearchSite, eSearchKeyWordByHomeSite,
	eStartSearchSiteActivity, eMainTabActivity, eLocalTabActivity, eDownloadServiceDie, ePersonalSwitchTab,
	ePlayListUpdate, eNetStateChanged, eSDCardStateChanged, eFeedBackComplete, eImageNeedReload,
	eFriendAppNeedUpdate, eMoreAppNeedUpdate, eUpgradeCheckComplete, ePlayCoreCheckComplete, eStartPlay,
	eStopPlay, ePlayFail, eTaskCreate, eTaskStart, eTaskQueue, eTaskStop, eTaskRemove, eTaskComplete,
	eTaskError, eTaskPlay, eAlbumComplete, eAlbumNewest, eMainTabsHideOrShow, eBrowserHomeActivity,
	eBrowHomeListLayout, eBrowserAdressSearchSugList
}
