package unnamed;

import com.baidu.video.event.EventId;
import com.baidu.video.player.PlayerActivity;

public final class PlayerEventHandler implements EventHandler {

	/**
	 * Maps each EventId ordinal to a fixed case number, so onEvent's switch does not depend on
	 * enum ordinals. It is built once, on first use.
	 */
	private static int eventIdSwitchTable[];

	final PlayerActivity activity;

	public PlayerEventHandler(PlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Not synchronized. Concurrent first calls each build an identical table, and either one is
	 * kept.
	 */
	private static int[] getEventIdOrdinals() {
		int[] eventIdOrdinals = eventIdSwitchTable;
		if (eventIdOrdinals == null) {
			// Sized from the enum at run time, so every ordinal has a slot. Unlisted ids stay 0
			// and fall to default.
			eventIdOrdinals = new int[EventId.values().length];
			try {
				// A constant missing at run time raises NoSuchFieldError. Catching it leaves that
				// slot 0 and lets the rest still be filled. Case numbers must match onEvent.
				eventIdOrdinals[EventId.eAdressleisteSuggestList.ordinal()] = 4;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eAlbumComplete.ordinal()] = 32;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eAlbumNewest.ordinal()] = 33;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eAll.ordinal()] = 2;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eBrowHomeListLayout.ordinal()] = 36;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eBrowserAdressSearchSugList.ordinal()] = 37;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eBrowserHomeActivity.ordinal()] = 35;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eDownloadServiceDie.ordinal()] = 10;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eFatal.ordinal()] = 3;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eFeedBackComplete.ordinal()] = 15;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eFriendAppNeedUpdate.ordinal()] = 17;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eImageNeedReload.ordinal()] = 16;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eLocalTabActivity.ordinal()] = 9;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eMainTabActivity.ordinal()] = 8;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eMainTabsHideOrShow.ordinal()] = 34;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eMoreAppNeedUpdate.ordinal()] = 18;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eNetStateChanged.ordinal()] = 13;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eNone.ordinal()] = 1;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.ePersonalSwitchTab.ordinal()] = 11;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.ePlayCoreCheckComplete.ordinal()] = 20;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.ePlayFail.ordinal()] = 23;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.ePlayListUpdate.ordinal()] = 12;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eSDCardStateChanged.ordinal()] = 14;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eSearchKeyWordByHomeSite.ordinal()] = 6;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eSearchKeyWordBySearchSite.ordinal()] = 5;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eStartPlay.ordinal()] = 21;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eStartSearchSiteActivity.ordinal()] = 7;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eStopPlay.ordinal()] = 22;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eTaskComplete.ordinal()] = 29;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eTaskCreate.ordinal()] = 24;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eTaskError.ordinal()] = 30;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eTaskPlay.ordinal()] = 31;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eTaskQueue.ordinal()] = 26;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eTaskRemove.ordinal()] = 28;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eTaskStart.ordinal()] = 25;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eTaskStop.ordinal()] = 27;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				eventIdOrdinals[EventId.eUpgradeCheckComplete.ordinal()] = 19;
			} catch (NoSuchFieldError ignored) {
			}
			// Cached only after every entry is written.
			eventIdSwitchTable = eventIdOrdinals;
		}
		return eventIdOrdinals;
	}

	@Override
	public final void onEvent(EventId id, Event event) {
		// Only 32, mapped from eAlbumComplete, does anything. Every other event is ignored.
		switch (getEventIdOrdinals()[id.ordinal()]) {

			case 32:
				PlayerActivity.onAlbumComplete(activity);
				break;

			default:
				break;
		}
	}

}
