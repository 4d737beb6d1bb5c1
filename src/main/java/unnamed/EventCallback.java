/*
 * Event handler that, for any event id, has its RemoteDownloadController refresh remote tasks. The
 * event itself is ignored.
 */
package unnamed;

import com.baidu.video.event.EventId;

final class EventCallback implements EventHandler {
    final RemoteDownloadController owner;
    EventCallback(RemoteDownloadController remoteDownloadController) {
        this.owner = remoteDownloadController;
    }

    @Override
    public final void onEvent(EventId id, Event event) {
        this.owner.refreshRemoteTasks();
     }
}
