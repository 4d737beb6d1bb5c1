/*
 * Handles the reply to the episode-detail request made by HistoryManager.fetchEpisodes. On a
 * successful, non-empty reply it reads the "videos" array and builds one remote video per entry,
 * linked back to the history record. It then replaces the record's episode list with the playable
 * ones. Last, it publishes an album-complete event when the manager has a context and the
 * application controller is initialized.
 */
package unnamed;

import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;
import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.net.HttpResultCallback.HttpDownloaderResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EpisodeFetchCallback implements HttpResultCallback {

    private final HistoryRecord item;
    final HistoryManager manager;
    
    EpisodeFetchCallback(HistoryManager manager2, HistoryRecord item2) {
        this.manager = manager2;
        this.item = item2;
    }
    
    @Override
    public final void onResult(HttpDownloaderResult result, String url, String data) {
        if (HttpDownloaderResult.eSuccessful == result) {
            List parsed = new ArrayList();
            // An empty body, or one that cannot be parsed, leaves the episodes untouched.
            if (!"".equals(data)) {
                try {
                    // A reply with no "videos" array yields an empty parsed list, which still
                    // clears the record's episodes below.
                    JSONArray array = (new JSONObject(data)).optJSONArray("videos");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jo = array.getJSONObject(i);
                            PlayableVideo video = NavItemFactory.create(false).asRemote();
                            video.episode = jo.optString("episode");
                            // For example, prefix "a1_" with episode "3" gives the key "a1_3".
                            video.key = this.item.episodePrefix + video.episode;
                            video.type = this.item.type;
                            video.id = this.item.albumId;
                            video.refer = KeywordEncoder.decode(jo.optString("url"));
                            video.record = this.item;
                            // Only playable episodes are kept
                            if (jo.optInt("is_play") == 1) {
                                parsed.add(video);
                            }
                        }

                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    return;
                }
                // Clearing and refilling in place keeps the same list object for anyone already
                // holding the record's episodes.
                this.item.episodes.clear();
                this.item.episodes.addAll(parsed);
                if (this.manager.context != null && VideoApplication.getInstance().getController().initialized) {
                    EventBus.getInstance().publish(EventId.eAlbumComplete, (Event) null);
                }

            }
        }
    }

}
