/*
 * Tests the request queue with home-page requests against the in-process stub server: a successful
 * fetch filling a RankingPager, the failure type each broken base URL gives, a cancel while a
 * request is under way, and a cached first page shown before the fresh one. Expected data is read
 * straight from the server with fetch and compared with what the pager holds. await polls
 * RequestQueue.canRun until the queue is done with a task, then idles the main looper so the last
 * callback lands. Tests point ServerUrls.baseUrl elsewhere, so teardown restores it before
 * clearing app state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

import java.net.URL;
import java.util.ArrayList;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
	/**
	 * Saved so that changes the tests make to the base URL can be undone.
	 */
	private static final String BASE_URL = ServerUrls.baseUrl;
	private final RequestQueue queue = RequestQueueFactory.getInstance(RuntimeEnvironment.getApplication());

	/** Records what a task's listener is told. */
	static final class Outcome implements TaskListener {
		/**
		 * Synchronized because callbacks may arrive on queue threads while the test reads the
		 * list.
		 */
		final List<Object> calls = Collections.synchronizedList(new ArrayList<Object>());

		@Override
		public void onSuccess() {
			calls.add("success");
		}

		@Override
		public void onFailure(EXCEPTION_TYPE type) {
			calls.add(type);
		}
	}

	@Before
	public void startServer() throws Exception {
		ContentServer.start();
		AppRestart.services(); // the app's start creates the database: a write before that may be lost
	}

	@After
	public void restart() throws Exception {
		ServerUrls.baseUrl = BASE_URL;
		AppRestart.clear();
	}

	private static RankingPager pager() {
		RankingPager pager = new RankingPager();
		pager.reset();
		return pager;
	}

	/** Waits until the queue is done with the task: no callback can come after. */
	static void await(BaseDataTask task) throws InterruptedException {
		// Up to 300 rounds of 20 ms, about 6 s; canRun turning true is taken to mean the queue is
		// done with the task.
		for (int i = 0; i < 300 && !RequestQueue.canRun(task); i++) {
			Thread.sleep(20);
		}
		// Idling after the wait delivers any callback posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("task still running", RequestQueue.canRun(task));
	}

	private static String homeUrl() {
		// A request is built only to read its URI, which is the URL the queue fetches and caches
		// under.
		return new HomeRequest(null, pager()).buildRequest().getURI().toString();
	}

	private static String fetch(String url) throws Exception {
		// The "\\A" delimiter makes the whole body one token; an empty body has no token, hence
		// the empty string.
		Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	/** The hot items of a home page, in order, as the server sends them. */
	private static List<String> hotTitles(String body) throws Exception {
		List<String> titles = new ArrayList<String>();
		JSONArray slices = new JSONObject(body).getJSONArray("slices");
		for (int i = 0; i < slices.length(); i++) {
			JSONArray hot = slices.getJSONObject(i).optJSONArray("hot");
			// Slices without a hot array are skipped.
			for (int j = 0; hot != null && j < hot.length(); j++) {
				titles.add(hot.getJSONObject(j).optString("title"));
			}
		}
		return titles;
	}

	private static List<String> titles(RankingPager pager) {
		List<String> titles = new ArrayList<String>();
		for (Object item : pager.getRankings()) {
			titles.add(((WorkInfo) item).title);
		}
		return titles;
	}

	@Test
	public void homeRequestFillsItsPager() throws Exception {
		RankingPager pager = pager();
		Outcome outcome = new Outcome();
		HomeRequest task = new HomeRequest(outcome, pager);
		assertTrue(queue.add(task));
		await(task);
		assertEquals(Arrays.<Object>asList("success"), outcome.calls);
		List<String> served = hotTitles(fetch(homeUrl()));
		// A non-empty list keeps the equality check below from passing on two empty lists.
		assertFalse(served.isEmpty());
		assertEquals(served, titles(pager));
	}

	@Test
	public void failuresAreTypedAndToldOnce() throws Exception {
		// The home path lands where nothing is served, on an unknown host, in a bad URI, and in the
		// query of an image URL (the reply is a PNG).
		String[][] cases = { { "http://portal.example/none", "SERVER_EXCEPTION" },
				{ "http://nohost.invalid", "NET_EXCEPTION" }, { "http://portal.example/a b", "UNKNOW_EXCEPTION" },
				{ "http://portal.example/img/1.png?x=", "PARSE_EXCEPTION" } };
		for (String[] c : cases) {
			ServerUrls.baseUrl = c[0];
			Outcome outcome = new Outcome();
			HomeRequest task = new HomeRequest(outcome, pager());
			queue.add(task);
			await(task);
			// The URL serves as the assertion message so a failure names its case; exactly one
			// call must be recorded.
			assertEquals(c[0], Arrays.<Object>asList(EXCEPTION_TYPE.valueOf(c[1])), outcome.calls);
		}
		// A server that never answers, so that the cancel comes while the request is under way.
		try (ServerSocket silent = new ServerSocket(0)) {
			ServerUrls.baseUrl = "http://localhost:" + silent.getLocalPort();
			Outcome outcome = new Outcome();
			HomeRequest task = new HomeRequest(outcome, pager());
			queue.add(task);
			queue.cancel(task);
			// One second is allowed for any late callback to show up; none may.
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(Collections.emptyList(), outcome.calls);
		}
		ServerUrls.baseUrl = BASE_URL;
	}

	@Test
	public void cachedFirstPageShowsFirstAndFreshPageReplacesIt() throws Exception {
		String cached = "{\"slices\":[{\"hot\":[{\"title\":\"cached\"}]}]}";
		// Offline, the page stored for the URL is what the screen gets.
		ServerUrls.baseUrl = "http://nohost.invalid";
		// The cache key is the request URL, so homeUrl() has to be built after baseUrl is set.
		DatabaseWriter.getInstance().putTaskCache(homeUrl(), cached);
		RankingPager pager = pager();
		Outcome outcome = new Outcome();
		HomeRequest task = new HomeRequest(outcome, pager);
		queue.add(task);
		// Checked right after add and before await: the cached page reaches the pager when the
		// task is queued.
		assertEquals(Arrays.asList("cached"), titles(pager));
		await(task);
		assertEquals(Arrays.<Object>asList(EXCEPTION_TYPE.NET_EXCEPTION), outcome.calls);
		// The network failure leaves the cached titles in place.
		assertEquals(Arrays.asList("cached"), titles(pager));
		// Online, the fresh first page replaces the stored one.
		ServerUrls.baseUrl = BASE_URL;
		String url = homeUrl();
		DatabaseWriter.getInstance().putTaskCache(url, cached);
		pager = pager();
		task = new HomeRequest(new Outcome(), pager);
		queue.add(task);
		await(task);
		String fresh = fetch(url);
		// The value stored for the URL is now the fresh body.
		assertEquals(fresh, DatabaseDataSource.getInstance().getValue(url));
		assertEquals(hotTitles(fresh), titles(pager));
	}
}
