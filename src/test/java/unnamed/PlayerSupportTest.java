/*
 * Exercises the player's support work against the in-process stub content server: downloading the
 * native player library, fetching and ranking the resolutions of a tvid, loading an album's
 * episodes and resolving a music link. Each test starts the server with an empty request log,
 * brings the app's services up, and builds a PlayController whose view is a dynamic proxy that
 * records every call into told. Asynchronous results are collected by await, which sleeps and
 * drains the Robolectric main looper until enough entries are there. Request counts come from the
 * server's log, filtered by path prefix. Teardown restores the library reply and clears app state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.ContentServer;

/** The player's support jobs against the stub server: library download, resolutions, episodes, music link. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSupportTest {
	/**
	 * Every play call uses this URL, and the expected resolution URLs below are built from it.
	 */
	private static final String MEDIA = "http://portal.example/media/m01.mp4";
	/** What the play session told its view, as "method args". */
	private final List<String> told = new ArrayList<String>();
	private ContentServer server;
	private PlayController controller;

	@Before
	public void start() throws Exception {
		server = ContentServer.start();
		// Clearing the log makes the counts from requests() cover only this test's traffic.
		server.clearRequests();
		// Brings the app's services up before the controller is made; the episode test later looks
		// HistoryService up through the same call.
		AppRestart.services();
		// The proxy records each call as the method name, a space and the first argument, or the
		// name and a space when there are no arguments; a failed library download thus shows up as
		// "onTaskError 100".
		TaskEventListener view = (TaskEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { TaskEventListener.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						told.add(m.getName() + " " + (args == null ? "" : args[0]));
						return null;
					}
				});
		controller = new PlayController(Robolectric.buildActivity(Activity.class).get(), view);
	}

	@After
	public void restart() throws Exception {
		// A test may leave the stub's library reply failing, so 200 is restored for the next test.
		server.libStatus = 200;
		AppRestart.clear();
	}

	/** Runs the main looper until the list has count entries (5 s real time at most). */
	private static void await(List<?> list, int count) throws InterruptedException {
		// 250 rounds of 20 ms cap the wait at about 5 s; the loop ends early once count entries
		// are there, and the caller's assertion reports any shortfall.
		for (int i = 0; i < 250 && list.size() < count; i++) {
			Thread.sleep(20);
			// Results posted to the main looper reach the list only once it is idled.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private int requests(String path) {
		int n = 0;
		for (ContentServer.Request r : server.requests())
			n += r.path.startsWith(path) ? 1 : 0;
		return n;
	}

	@Test
	public void libraryIsDownloadedOnceAndAFailedDownloadReports100() throws Exception {
		File dir = VideoApplication.getInstance().getFilesDir();
		// With a 500 for the library, the first play fails and the view is told onTaskError with
		// code 100.
		server.libStatus = 500;
		controller.playUrl(MEDIA);
		await(told, 1);
		assertEquals(Arrays.asList("onTaskError 100"), told);
		assertFalse(PlayerLibraryLoader.isLibraryReady());
		// The failed download does not block the next one.
		server.libStatus = 200;
		// The second play downloads the library and then hands the URL on; the third finds the
		// library ready and goes straight to onUrl.
		controller.playUrl(MEDIA);
		await(told, 2);
		controller.playUrl(MEDIA);
		await(told, 3);
		assertEquals(Arrays.asList("onTaskError 100", "onUrl " + MEDIA, "onUrl " + MEDIA), told);
		// The archive is unpacked into the two library files and then removed.
		assertTrue(new File(dir, "libffmpeg.so").length() > 0 && new File(dir, "libcyberplayer.so").length() > 0);
		assertFalse(new File(dir, "cyber_player.zip").exists());
		assertTrue(PlayerLibraryLoader.isLibraryReady());
		// Two requests: the failed one and the successful one, so the third play fetched nothing.
		assertEquals(2, requests("/adapp_static/3.4.0/"));

		// Callers that come while a download runs all wait for it, and all go on once it ends.
		new File(dir, "libffmpeg.so").delete();
		List<Thread> waiting = new ArrayList<Thread>();
		// Holding the server's log monitor stalls the server while it records the download
		// request, so this download stays under way while the two other threads call playUrl.
		synchronized (ReflectionHelpers.getField(server, "log")) {
			controller.playUrl(MEDIA);
			for (int i = 0; i < 2; i++) {
				waiting.add(new Thread(() -> controller.playUrl(MEDIA)));
				waiting.get(i).start();
			}
			// A thread in WAITING is parked on the running download rather than starting its own.
			for (Thread t : waiting)
				while (t.getState() != Thread.State.WAITING)
					Thread.sleep(5);
		}
		// Leaving the synchronized block lets the download finish; both waiters must end within 5
		// s.
		for (Thread t : waiting) {
			t.join(5000);
			assertFalse(t.isAlive());
		}
	}

	@Test
	public void resolutionsOfATvidAreRankedAndMplUrlsResolved() throws Exception {
		PlayableVideo video = NavItemFactory.create(false).asRemote();
		video.tvid = "200001";
		// run() is called directly, so the fetch happens on the test thread and nothing needs
		// awaiting.
		new ResolutionFetchThread(controller, video).run();
		List<String> got = new ArrayList<String>();
		for (Object r : video.definitions)
			got.add(((Resolution) r).type + " " + ((Resolution) r).url);
		// Entries come out in ranked order, and each mpl entry's url is the address its m4u reply
		// resolves to.
		assertEquals(Arrays.asList("96 " + MEDIA + "?vd=96", "1 " + MEDIA, "2 " + MEDIA + "?vd=2"), got);
		// A single request under this tvid's m4u path shows the list is fetched once.
		assertEquals(1, requests("/m4u/200001/1/"));
		// The video is then posted to the UI handler as a message with what 6 and the video as its
		// object.
		assertTrue(controller.uiHandler.hasMessages(6, video));
		// An unknown tvid leaves the list empty and still hands the video on on the UI thread.
		PlayableVideo unknown = NavItemFactory.create(false).asRemote();
		unknown.tvid = "999";
		new ResolutionFetchThread(controller, unknown).run();
		assertEquals(0, unknown.definitions.size());
		assertTrue(controller.uiHandler.hasMessages(6, unknown));
		// An mpl entry whose m4u reply holds no JSON object is kept without a url.
		ArrayList<Resolution> page = new ArrayList<Resolution>();
		// The m4u link points at an HTML page, so the reply holds no JSON object; the entry is
		// still added, with url left null.
		PlayController.parseResolutions(page, new JSONArray("[{\"vd\": 1, \"m4u\": \"http://portal.example/play/m01.html\"}]"), 1);
		assertEquals(null, page.get(0).url);
	}

	@Test
	public void episodesKeepPlayableRowsAndAnnounceCompletion() throws Exception {
		final List<EventId> events = new ArrayList<EventId>();
		// Completion is observed on the event bus, since the episodes arrive after fetchEpisodes
		// returns.
		EventBus.getInstance().subscribe(EventId.eAlbumComplete, new EventHandler() {
			public void onEvent(EventId id, Event event) {
				events.add(id);
			}
		});
		HistoryRecord album = new HistoryRecord();
		album.type = 2;
		album.albumId = "a01";
		// Episode keys are built from episodePrefix: "a01_" plus 1 gives "a01_1".
		album.episodePrefix = "a01_";
		((HistoryService) AppRestart.services().getService(HistoryService.class)).fetchEpisodes(album);
		await(events, 1);
		List<String> got = new ArrayList<String>();
		for (Object e : album.episodes)
			got.add(((PlayableVideo) e).key + " " + ((PlayableVideo) e).refer);
		// Only the two playable rows remain, each with its play page as refer.
		assertEquals(Arrays.asList("a01_1 http://portal.example/play/m01.html", "a01_2 http://portal.example/play/m02.html"), got);
		assertEquals(Arrays.asList(EventId.eAlbumComplete), events);
	}

	@Test
	public void musicLinkGivesTheSongAndCover() throws Exception {
		final List<String> sniffed = new ArrayList<String>();
		SniffCallback listener = new SniffCallback() {
			public void onSniffed(boolean result, String url) {
				sniffed.add(result + " " + url);
			}
		};
		// No context is passed; the request carries the listener and receives the imageUrl from
		// the reply.
		SnifferRequest request = new SnifferRequest(null, listener);
		// MusicInfoCallback parses the reply and reports through the request's SniffCallback.
		new HttpClientWrapper().request(ServerUrls.appHost + "/musiclink/?music_id=1001", new MusicInfoCallback(request));
		await(sniffed, 1);
		assertEquals("http://portal.example/img/m01.png", request.imageUrl);
		// An unknown music_id ends in a failed sniff.
		new HttpClientWrapper().request(ServerUrls.appHost + "/musiclink/?music_id=9999", new MusicInfoCallback(request));
		await(sniffed, 2);
		// A reply that is no list of links is a failed sniff too.
		new HttpClientWrapper().request(ServerUrls.appHost + "/none/", new MusicInfoCallback(request));
		await(sniffed, 3);
		// A failed sniff reports false with an empty url, which is why those entries read "false "
		// with a trailing space.
		assertEquals(Arrays.asList("true http://portal.example/music/1001.mp3", "false ", "false "), sniffed);
	}
}
