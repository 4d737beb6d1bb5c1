/*
 * Contract for the history service registered in ServiceFactoryImpl. It covers lookup, saving and
 * removal of history and favorite records, episode fetching, and a separate set of operations on
 * LocalMusic items. As a ManagedService it also follows the create, save and destroy lifecycle
 * that the factory drives.
 */
package unnamed;

import java.util.List;

public interface HistoryService
                  extends ManagedService {


    public abstract HistoryRecord findByEpisodeUrl(String url);

    public abstract List getFavorites();

    public abstract void delete(HistoryRecord item);

    public abstract LocalMusic findItemById(String id);

    public abstract List getItems();

    public abstract void removeFavorite(HistoryRecord record);

    public abstract void setFavorite(HistoryRecord item);

    public abstract void fetchEpisodes(HistoryRecord item);

    public abstract HistoryRecord findByKey(String key);

    public abstract List getRecent();

    public abstract void save(HistoryRecord item);

    public abstract void saveItem(LocalMusic item);

}
