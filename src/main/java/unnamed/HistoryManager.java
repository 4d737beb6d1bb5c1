/*
 * Keeps the in-memory view of playback history and favorites on top of the database. Every change
 * is written through DatabaseWriter, and refresh reloads all records from DatabaseDataSource and
 * rebuilds the favorites and recent lists from each record's favorite and inHistory flags, so one
 * record can sit in both lists. init must run first: save, delete, removeFavorite, setFavorite and
 * fetchEpisodes do nothing while serviceFactory is null. A record with an episode is matched by
 * its current episode's refer URL; any other record is matched by album id.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.db.DBWriter.Action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HistoryManager {

    private static final String TAG = HistoryManager.class.getSimpleName();
    Context context = null;

    private ServiceFactory serviceFactory = null;
    /**
     * All records as last loaded from the database; save may append to it before reloading.
     */
    private List history    = new ArrayList();
    private List pending = new ArrayList();
    /**
     * Records with inHistory set, in database order; save treats the last element as the one to
     * evict.
     */
    private List recent      = new ArrayList();
    private List favorites   = new ArrayList();

    public final void init(Context context, ServiceFactory serviceFactory) {
        this.context = context;
        this.serviceFactory = serviceFactory;
        this.refresh();
    }

    /**
     * Updates the matching record, or adds the given one, stamping the current time and marking it
     * as history, then reloads. If recent already held maxRecent entries, it also evicts the last
     * entry. The check uses the recent list from the previous refresh: with 30 entries already
     * present, the next save evicts one.
     */
    public final void save(HistoryRecord item) {
        if (this.serviceFactory != null) {
            HistoryRecord existedRecord = null;
            if (item.hasEpisode()) {
                existedRecord = this.findByEpisodeUrl(item.current.refer);
            } else {
                existedRecord = this.findByKey(item.albumId);
            }

            if (existedRecord != null) {
                // An existing match takes over the new current episode and type and is written as
                // an Update rather than as a second row.
                existedRecord.dirty   = false;
                existedRecord.current = item.current;
                existedRecord.type    = item.type;
                existedRecord.inHistory  = true;
                existedRecord.time = System.currentTimeMillis();
                DatabaseWriter.getInstance().writeHistory(existedRecord, Action.Update);
            } else {

                // For a new album-level record whose current episode has type 2, 3 or 4, the
                // episode key becomes the record's prefix plus the episode string, unless the
                // prefix is empty.
                if (!item.hasEpisode()) {
                    PlayableVideo episode = item.current;
                    if (episode != null) {
                        switch (episode.type) {
                            case 2:
                            case 3:
                            case 4:
                                if (!"".equals(item.episodePrefix))
                                    episode.key = new StringBuilder(String.valueOf(item.episodePrefix)).append(episode.episode).toString();
                                break;
                        }
                    }
                }
                item.inHistory = true;
                item.time = System.currentTimeMillis();
                this.history.add(item);
                DatabaseWriter.getInstance().writeHistory(item, Action.Add);
            }
            // Reload so that history matches what the database now holds.
            this.history = DatabaseDataSource.getInstance().getHistoryRecords();
            // Drop the oldest entry once the recent list is full
            if (this.recent.size() >= this.maxRecent) {
                // A favorite is kept as a row with inHistory cleared; anything else is deleted
                // outright.
                existedRecord = (HistoryRecord) this.recent.get(this.recent.size() - 1);
                existedRecord.inHistory = false;
                if (existedRecord.favorite) {
                    DatabaseWriter.getInstance().writeHistory(existedRecord, Action.Update);
                } else {
                    DatabaseWriter.getInstance().writeHistory(existedRecord, Action.Delete);
                }
            }
            this.refresh();
        }
    }

    /**
     * Takes a record out of recent history, but only when a matching record exists and the passed
     * item has inHistory set. A favorite keeps its row and is written as an Update; any other
     * record is removed from history and deleted. The lists are changed directly, without refresh.
     */
    public final void delete(HistoryRecord item) {
        if (this.serviceFactory != null) {
            HistoryRecord existedRecord = null;
            if (item.hasEpisode()) {
                existedRecord = this.findByEpisodeUrl(item.current.refer);
            } else {
                existedRecord = this.findByKey(item.albumId);
            }

            if (existedRecord != null && item.inHistory) {
                item.inHistory = false;
                this.recent.remove(existedRecord);
                if (!item.favorite) {
                    this.history.remove(existedRecord);
                    DatabaseWriter.getInstance().writeHistory(existedRecord, Action.Delete);
                } else {
                    DatabaseWriter.getInstance().writeHistory(existedRecord, Action.Update);
                }
            }
        }
    }

    /**
     * Clears the favorite flag and drops the record from favorites. A record not in history is
     * deleted. A record still in history is deleted and then written again with favorite false, so
     * it remains as a plain history row.
     */
    public final void removeFavorite(HistoryRecord item) {
        if (this.serviceFactory != null) {
            HistoryRecord existedRecord = null;
            if (item.hasEpisode()) {
                existedRecord = this.findByEpisodeUrl(item.current.refer);
            } else {
                existedRecord = this.findByKey(item.albumId);
            }
            if (existedRecord != null) {
                (new StringBuilder()).append(TAG).append("removeFavoriteAlbum.id").append(item.id).toString();
                item.favorite = false;
                this.favorites.remove(existedRecord);
                if (!item.inHistory) {
                    this.history.remove(existedRecord);
                    DatabaseWriter.getInstance().writeHistory(existedRecord, Action.Delete);
                    TAG.toString();
                } else {
                    DatabaseWriter.getInstance().writeHistory(existedRecord, Action.Delete);
                    existedRecord.favorite = false;
                    DatabaseWriter.getInstance().writeHistory(existedRecord, Action.Add);
                    TAG.toString();
                }
            }
        }
    }

    /**
     * Linear search of history by album id; the do-while stops at the first record whose albumId
     * equals the key. A null or empty key, or no match, returns null.
     */
    public final HistoryRecord findByKey(String key) {
        HistoryRecord record = null;
        if (key != null && !"".equals(key)) {
            Iterator it = this.history.iterator();

            do {
                if (!it.hasNext()) {
                    return null;
                }
                record = (HistoryRecord) it.next();
            } while (!record.albumId.equals(key));
        }

        return record;
    }

    /**
     * Returns the first record whose current episode's refer equals the argument, skipping records
     * with no current episode or no refer; returns null when none match.
     */
    public final HistoryRecord findByEpisodeUrl(String refer) {
        Iterator it = this.history.iterator();
        while (it.hasNext()) {
            HistoryRecord record = (HistoryRecord) it.next();
            if (record.current != null && record.current.refer != null && record.current.refer.equals(refer)) {
                return record;
            }
        }
        return null;
    }

    public final List getRecent() {
        return this.recent;
    }

    public final List getFavorites() {
        return this.favorites;
    }

    /**
     * Marks the matching record as favorite, copying time, name and image from the argument and
     * passing the record's id back to it; a record that is already a favorite is left as it is.
     * With no match, the argument itself is stored as a favorite-only row with inHistory false.
     * Ends with refresh.
     */
    public final void setFavorite(HistoryRecord item) {
        (new StringBuilder()).append(TAG).append("setFavorite.value.id=").append(item.id).toString();
        if (this.serviceFactory != null) {
            HistoryRecord record = null;
            if (item.hasEpisode()) {
                record = this.findByEpisodeUrl(item.current.refer);
            } else {
                record = this.findByKey(item.albumId);
            }
            if (record != null) {
                if (!record.favorite) {
                    record.favorite = true;
                    record.favoriteTime = item.favoriteTime;
                    record.favoriteName = item.favoriteName;
                    record.favoriteImage = item.favoriteImage;
                    DatabaseWriter.getInstance().writeHistory(record, Action.Update);
                    item.id = record.id;
                }
            } else {
                item.favorite = true;
                item.inHistory = false;
                TAG.toString();
                DatabaseWriter.getInstance().writeHistory(item, Action.Add);
            }
            (new StringBuilder()).append(TAG).append("setFavorite.id=").append(item.id).toString();
            this.refresh();
        }
    }

    public final void fetchEpisodes(HistoryRecord item) {
        // Nothing is requested once the item is marked fetched. The detail URL takes albumId,
        // site and year, in that order.
        if (this.serviceFactory != null && !item.fetched) {
            String url = String.format(ServerUrls.getDetailUrl(item.type), item.albumId, item.site, item.year);

            new HttpClientWrapper().request(url, new EpisodeFetchCallback(this, item));
        }
    }

    // Reloads all records and splits them into favorites and recent history
    private void refresh() {
        this.history = DatabaseDataSource.getInstance().getHistoryRecords();
        this.favorites.clear();
        // Both lists are cleared and refilled in place, so the references returned by getRecent
        // and getFavorites stay current.
        this.recent.clear();
        Iterator it = this.history.iterator();
        while (it.hasNext()) {
            HistoryRecord history = (HistoryRecord) it.next();
            if (history.favorite) {
                this.favorites.add(history);
                (new StringBuilder()).append(TAG).append("refresh.favorite.id=").append(history.id).toString();
            }
            if (history.inHistory) {
                this.recent.add(history);
            }
        }

    }

    /**
     * Capacity of the recent list, checked by save.
     */
    private final int maxRecent = 30;

}
