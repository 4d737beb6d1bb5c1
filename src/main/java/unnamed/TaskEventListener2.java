/*
 * Reloads the fragment's download list when a task is removed or completes, and skips the reload
 * until onCreateView has created downloadManager.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class TaskEventListener2 implements EventHandler {

	final DownloadedFragment fragment;

	TaskEventListener2(DownloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onEvent(final EventId eventId, Event data) {
		switch (eventId) {
		case eTaskRemove:
		case eTaskComplete:
			if (fragment.downloadManager != null) {
				fragment.downloadManager.reload();
			}
			break;
		default:
			break;
		}
	}// ;onEvent
}
