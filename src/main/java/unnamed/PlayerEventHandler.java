/*
 * Event bus handler for PlayerActivity. An album-complete event is forwarded to the activity's
 * onAlbumComplete.
 */
package unnamed;

import com.baidu.video.event.EventId;
import com.baidu.video.player.PlayerActivity;

public final class PlayerEventHandler implements EventHandler {

	final PlayerActivity activity;

	public PlayerEventHandler(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onEvent(EventId id, Event event) {
		// Only eAlbumComplete does anything. Every other event is ignored.
		switch (id) {
			case eAlbumComplete:
				PlayerActivity.onAlbumComplete(activity);
				break;

			default:
				break;
		}
	}

}
