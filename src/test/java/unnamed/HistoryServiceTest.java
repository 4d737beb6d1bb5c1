/*
 * Exercises the history service. Records go through the app's running instance from
 * AppRestart.services(), and start() builds a second HistoryServiceImpl over the same database to
 * show what was stored. Recent entries, favourites and local items are each checked to survive
 * that restart and to be looked up by URL or path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.video.VideoApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryServiceTest {

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	/** The app's own service, once the services have started. */
	private HistoryService app() throws InterruptedException {
		// Waits for the app's services to be up, which is why it can throw InterruptedException.
		return (HistoryService) AppRestart.services().getService(HistoryService.class);
	}

	/** A new service on the app's database, as after a restart. */
	private HistoryService start() {
		HistoryServiceImpl service = new HistoryServiceImpl();
		service.setServiceFactory(VideoApplication.getInstance().getServiceFactory());
		service.setContext(VideoApplication.getInstance());
		// The service factory and context are set before onCreate, which is where the stored
		// records are loaded.
		service.onCreate();
		return service;
	}

	private static HistoryRecord video(String url) {
		// The url is passed as both the second and third argument, and the record's refer is
		// checked against it below.
		return new PlayableVideo("e", url, url, "").record;
	}

	@Test
	public void historyAndFavouritesAreStoredAndReadBack() throws Exception {
		HistoryService history = app();
		HistoryRecord a = video("http://v/a");
		history.save(a);
		history.save(video("http://v/b"));
		history.setFavorite(a);
		assertEquals(2, history.getRecent().size());
		assertEquals("http://v/a", ((HistoryRecord) history.getFavorites().get(0)).refer);
		// The favourite is already stored: a fresh instance finds it without anything further
		// being called.
		assertEquals(1, start().getFavorites().size());

		history.removeFavorite(a);
		history.delete(a);
		HistoryService again = start();
		assertEquals(0, again.getFavorites().size());
		assertEquals(1, again.getRecent().size());
		assertNull(again.findByEpisodeUrl("http://v/a"));
		assertEquals("http://v/b", again.findByEpisodeUrl("http://v/b").refer);
	}

	@Test
	public void recentKeepsThirtyAndDropsTheOldest() throws Exception {
		HistoryService history = app();
		// Saves 31 records, 0 through 30, one more than the limit of 30.
		for (int i = 0; i <= 30; i++) {
			history.save(video("http://v/" + i));
		}
		assertEquals(30, start().getRecent().size());
		assertNull(history.findByEpisodeUrl("http://v/0"));
	}

	@Test
	public void localVideosAreSavedOncePerPath() throws Exception {
		HistoryService history = app();
		LocalMusic first = NavItemFactory.create(true).asLocal();
		first.setPath("/sdcard/a.mp4");
		history.saveItem(first);
		LocalMusic again = NavItemFactory.create(true).asLocal();
		again.setPath("/sdcard/a.mp4");
		again.position = 42;
		// The second item has the same path, so it replaces the first; only one row remains and it
		// carries position 42.
		history.saveItem(again);

		HistoryService restarted = start();
		assertEquals(1, restarted.getItems().size());
		assertEquals(42, restarted.findItemById("/sdcard/a.mp4").position);
		assertNull(restarted.findItemById("/sdcard/b.mp4"));
	}
}
