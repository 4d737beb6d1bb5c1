/*
 * A service facade. Album history and favorite calls pass straight to a HistoryManager. Local
 * videos live in a SyncQueue's in-memory list, and each change is mirrored to its database writer.
 * The factory and context must be set before onCreate, which creates the queue, initialises the
 * manager and loads the stored local videos; the queue exists only after that.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.db.DBWriter.Action;

import java.util.List;

/**
 * The history service: album history and favourites through HistoryManager, local videos through
 * SyncQueue; both are stored in the database.
 */
public final class HistoryServiceImpl implements HistoryService, ServiceFactoryAware {
	private HistoryManager history = new HistoryManager();
	private SyncQueue queue;
	private Context context;
	private ServiceFactory factory;

	public void setServiceFactory(ServiceFactory factory) {
		this.factory = factory;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void onCreate() {
		// Order matters: the queue comes first, then history.init uses the factory and context set
		// earlier, and finally the stored local videos are copied into the queue's list.
		queue = new SyncQueue();
		history.init(context, factory);
		queue.items.addAll(queue.config.getLocalVideos());
	}

	public void onDestory() {
	}

	public void onSave() {
	}

	public HistoryRecord findByEpisodeUrl(String url) {
		return history.findByEpisodeUrl(url);
	}

	public List getFavorites() {
		return history.getFavorites();
	}

	public void delete(HistoryRecord item) {
		history.delete(item);
	}

	public LocalMusic findItemById(String id) {
		return queue.findById(id);
	}

	public List getItems() {
		return queue.getItems();
	}

	public void removeFavorite(HistoryRecord record) {
		history.removeFavorite(record);
	}

	public void setFavorite(HistoryRecord item) {
		history.setFavorite(item);
	}

	public void fetchEpisodes(HistoryRecord item) {
		history.fetchEpisodes(item);
	}

	public HistoryRecord findByKey(String key) {
		return history.findByKey(key);
	}

	public List getRecent() {
		return history.getRecent();
	}

	public void save(HistoryRecord item) {
		history.save(item);
	}

	/**
	 * Adds a local video not yet known by its path, otherwise replaces the stored one.
	 */
	public void saveItem(LocalMusic item) {
		// Locking the shared list makes the lookup and the add or replace one step, so two
		// concurrent saveItem calls for the same path cannot both add it.
		synchronized (queue.items) {
			// Local videos are keyed by file path, which is passed as the id to findById.
			LocalMusic stored = queue.findById(item.getPath());
			if (stored == null) {
				queue.items.add(item);
				queue.db.writeLocalMusic(item, Action.Add);
			} else {
				// The row is matched by media id, which a new object for the same path lacks.
				item.setMediaId(stored.getMediaId());
				// The new object takes the stored one's position, so the list keeps its order.
				queue.items.set(queue.items.indexOf(stored), item);
				queue.db.writeLocalMusic(item, Action.Update);
			}
		}
	}
}
