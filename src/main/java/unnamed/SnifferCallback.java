/*
 * Receives the sniffer's result for the current item. A success with a non-empty URL copies the
 * sniffer's image URL, stores the URL on the item and plays it; anything else is logged for
 * PlayableVideo items and reported as code 3.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class SnifferCallback implements SniffCallback {
    final PlayController controller;

    SnifferCallback(PlayController playController) {
        this.controller = playController;
    }

    @Override
    public final void onSniffed(boolean sniffed, String url) {
        if (sniffed && !"".equals(url)) {
            // The music link comes with its image, which the music screen shows.
            this.controller.imageUrl = this.controller.sniffer.imageUrl;
            controller.currentVideo.asRemote().url = url;
            controller.playUrl(url);
            return;
        }
        if (controller.currentVideo instanceof PlayableVideo) {
            PlayableVideo playableVideo = (PlayableVideo) controller.currentVideo;
            // Type 6 items are logged as bigsite_sniffer, all others as smallsite_sniffer, with
            // their type and name.
            String event = playableVideo.type == 6 ? "bigsite_sniffer" : "smallsite_sniffer";
            Map<String, String> map = new HashMap<String, String>();
            map.put("video_type", String.valueOf(playableVideo.type));
            map.put("video_name", playableVideo.getName());
            PushLogHelper.logNativeAd(controller.activity, event, playableVideo.refer, 3, map);
        }
        controller.postMessage(3);
    }
}
