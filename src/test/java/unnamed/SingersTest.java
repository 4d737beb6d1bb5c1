/*
 * Drives the singer list opened from VideoActivity's channel list, the singer detail page and the
 * search page against a local ContentServer, on the Wi-Fi network that AppRestart.network sets.
 * The tests check which pages were asked for, and with which query parameters, by reading the
 * requests the server recorded through asked and pages. They also read the fragment's fields
 * (singers, sectionMap, singerLoader, indexView and others) directly. Loading runs on background
 * threads, so settle and AppRestart.await alternate waiting with idling the main looper. touch
 * turns an index-key number into a touch on the index strip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppRestart.await;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.ui.SearchActivity;
import com.baidu.video.ui.SingerDetailActivity;
import com.baidu.video.ui.VideoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ContentServer;

/** The singer list opened from the side menu, a singer's page and search, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SingersTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The server of the running test. It is replaced when a test stops it and starts a new one,
	 * and asked always reads whichever instance is current.
	 */
	private ContentServer server;

	@Before
	public void start() throws Exception {
		// Cleared so that only this test's traffic is recorded.
		server = ContentServer.start();
		server.clearRequests();
		AppRestart.network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void restart() throws Exception {
		// Only app state is reset here; the server keeps running, and the next start clears its
		// requests.
		AppRestart.clear();
	}

	/** Runs until the list has had no page in flight for a while. */
	private static void settle(final SingerListFragment f) throws InterruptedException {
		// Counts consecutive quiet rounds. Each round waits for the loader to go idle, sleeps 20
		// ms and runs the main looper; a round in which a new page began resets the count. At
		// least ten quiet rounds, about 200 ms of real time, pass before settle returns.
		for (int quiet = 0; quiet < 10;) {
			await(() -> !f.singerLoader.isLoading());
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			quiet = f.singerLoader.isLoading() ? 0 : quiet + 1;
		}
	}

	/** The query parameters of the requests for a path, oldest first. */
	private List<String> asked(String path) {
		// Each matching request adds its params map as text, such as {beg=0, end=20, area=,
		// firstchar=A}, and the tests compare those strings.
		List<String> pages = new ArrayList<String>();
		for (ContentServer.Request r : server.requests())
			if (r.path.equals(path))
				pages.add(r.params.toString());
		return pages;
	}

	/** The singer pages the stub was asked for. */
	private List<String> pages() {
		return asked("/adnativesonger/");
	}

	/** The list's rows: a letter for a header, else the singer's name. */
	private static String rows(SingerListFragment f) {
		StringBuilder rows = new StringBuilder();
		// A name ending in a colon is a section header and gets a leading bar; any other name gets
		// a leading space. For example, header "B:" followed by singer "Blue Harbor" gives "|B:
		// Blue Harbor".
		for (Singer s : f.singers)
			rows.append(s.getName().endsWith(":") ? "|" + s.getName() : " " + s.getName());
		return rows.toString();
	}

	private SingerListFragment open() throws InterruptedException {
		// Requests made while the main screen starts are cleared after setup, so only those sent
		// when the singer list opens are counted.
		VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
		server.clearRequests();
		shadowOf((ListView) activity.findViewById(R.id.channel_list)).performItemClick(2); // "Singers"
		shadowOf(Looper.getMainLooper()).idle();
		// Looked up after idling, so the fragment that the click put in R.id.content is already
		// attached.
		final SingerListFragment f = (SingerListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
		// Waits for the first rows, then settles so that every follow-up page the first replies
		// started has also arrived.
		await(() -> f.singers.size() > 0);
		settle(f);
		return f;
	}

	/** Scrolls to the end until the last letter has been asked for. */
	private void scrollToEnd(SingerListFragment f) throws InterruptedException {
		// Each round selects the last row, which makes the list ask for more, and then settles.
		// The loop ends once the newest singer-page request carries the last letter's firstchar,
		// or after 30 rounds. pages() must not be empty here, or get(size - 1) throws.
		for (int i = 0; i < 30 && !pages().get(pages().size() - 1).contains("firstchar=\u5176\u5b83"); i++) {
			f.listView.setSelection(f.singerAdapter.getCount() - 1);
			settle(f);
		}
		// A last settle covers any page that the final round's request led to.
		settle(f);
	}

	private static void touch(View strip, int action, int key) {
		// Aims at the vertical middle of the key's slot. With n index keys over a strip of height
		// h, key 2 lands at 2.5 × h / n, well away from both slot edges. x stays at 5 px inside
		// the strip.
		float y = (key + 0.5f) * strip.getHeight() / SectionIndex.INDEX_KEYS.length;
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0);
		// The event goes through the strip's own dispatch, and the looper is idled so the
		// fragment's handling has run before the caller asserts.
		strip.dispatchTouchEvent(event);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listShowsLettersWithHeadersLoadsOnScrollAndOpensASinger() throws Exception {
		SingerListFragment f = open();
		// Opening the list asks /conds/ exactly once, for the adnativesonger work type.
		assertEquals("[{worktype=adnativesonger}]", asked("/conds/").toString());
		// a letter is asked again from its reply's end; songer_num 0 moves on to the next letter
		assertEquals("[{beg=0, end=20, area=, firstchar=A}, {beg=2, end=22, area=, firstchar=A}, "
				+ "{beg=0, end=20, area=, firstchar=B}]", pages().subList(0, 3).toString());
		// Row 0 is the first section's header view and shows only its letter.
		assertEquals("A", ((TextView) f.singerAdapter.getView(0, null, f.listView)).getText().toString());
		assertTrue(rows(f).startsWith("|A: \u5b89\u96e8 Ava Stone|B: Blue Harbor|C: \u9648\u591c"));

		// Scrolling asks for the next pages, letter after letter, up to "#" (other).
		scrollToEnd(f);
		assertEquals("|A: \u5b89\u96e8 Ava Stone|B: Blue Harbor|C: \u9648\u591c|H: \u4f55\u5609\u96ef|J: \u91d1\u654f\u667a"
				+ "|L: \u6797\u6653\u821f \u6881\u82e5\u6674|M: Max Ryder|N: Nora Vale|S: \u68ee\u5c71\u8475|X: \u661f\u6cb3\u4e50\u961f"
				+ "|Z: \u90d1\u542f\u660e|#: 7\u53f7\u5c11\u5973", rows(f));
		// B is asked again from beg 1 after its first reply, just as A was from beg 2.
		assertTrue(pages().contains("{beg=1, end=21, area=, firstchar=B}"));

		// Row 2 is the second singer of section A, after the header at row 0 and the first singer
		// at row 1. Clicking it must start SingerDetailActivity with that singer's name and id as
		// extras.
		f.singerAdapter.getView(2, null, f.listView).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(SingerDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Ava Stone", intent.getStringExtra("singer_name"));
		assertEquals("s14", intent.getStringExtra("singer_id"));
	}

	@Test
	public void indexLoadsAnUnloadedLetterThenJumpsToALoadedOne() throws Exception {
		final SingerListFragment f = open();
		View strip = f.indexView;
		// Z starts with no singers. requests remembers how many pages have been asked for so far,
		// so Z's request can be found right after them.
		assertEquals(0, f.sectionMap.get("Z").getSingers().size());
		int requests = pages().size();

		// Key 0 down shows the tips view, moving to key 25 shows Z, and lifting the finger hides
		// the tips (INVISIBLE, not GONE). Because Z is still empty, lifting on it asks for Z's
		// first page.
		touch(strip, MotionEvent.ACTION_DOWN, 0);
		assertEquals(View.VISIBLE, f.indexTips.getVisibility());
		touch(strip, MotionEvent.ACTION_MOVE, 25);
		assertEquals("Z", f.indexTips.getText().toString());
		touch(strip, MotionEvent.ACTION_UP, 25);
		assertEquals(View.INVISIBLE, f.indexTips.getVisibility());
		await(() -> f.sectionMap.get("Z").getSingers().size() == 2);
		assertEquals("{beg=0, end=20, area=, firstchar=Z}", pages().get(requests));
		// the last section cannot reach the top: the list is scrolled to its end, Z in view
		assertEquals(f.sectionMap.get("Z").getStartPosition() + 2, f.listView.getLastVisiblePosition());
		// The index strip must be enabled once Z has loaded.
		assertTrue(f.indexView.isEnabled());
		settle(f);

		// C was loaded when the list opened, so touching key 2 jumps straight to it and puts C's
		// header first on screen.
		touch(strip, MotionEvent.ACTION_DOWN, 2);
		assertEquals("C", f.indexTips.getText().toString());
		touch(strip, MotionEvent.ACTION_UP, 2);
		assertEquals(f.sectionMap.get("C").getStartPosition(), f.listView.getFirstVisiblePosition());
	}

	@Test
	public void choosingAnAreaReloadsTheList() throws Exception {
		SingerListFragment f = open();
		// The area options sit two levels inside area_switch: its first child's first child holds
		// all five of them.
		ViewGroup values = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.area_switch)).getChildAt(0);
		values = (ViewGroup) values.getChildAt(0);
		assertEquals(5, values.getChildCount());
		// The first option is selected after opening. Picking the fifth selects it and restarts
		// the list from letter A at beg 0 with area=oumei.
		assertTrue(values.getChildAt(0).isSelected());
		int requests = pages().size();

		values.getChildAt(4).performClick();
		assertTrue(values.getChildAt(4).isSelected());
		settle(f);
		assertEquals("{beg=0, end=20, area=oumei, firstchar=A}", pages().get(requests));
		scrollToEnd(f);
		// Under that area only four singers remain, each under its own letter.
		assertEquals("|A: Ava Stone|B: Blue Harbor|M: Max Ryder|N: Nora Vale", rows(f));
	}

	@Test
	public void singerPageShowsTheSingerAndTheirMvsAndPlaysOne() throws Exception {
		// Opens the page straight from an intent carrying singer_id and singer_name, the same
		// extras a list row sets.
		SingerDetailActivity page = singerPage("s01", "\u6797\u6653\u821f");
		ListView mvs = (ListView) page.findViewById(R.id.mv_list);
		await(() -> mvs.getCount() == 4);
		assertEquals("\u6797\u6653\u821f", text(page, R.id.name));
		// The birthday shows as the date followed by a bracketed suffix.
		assertEquals("1986-07-21(\u5de8\u87f9\u5ea7)", text(page, R.id.birth_day));
		assertEquals("neidi", text(page, R.id.area));
		// The MV list is requested by singer name, for rows 0 to 18.
		assertEquals("{beg=0, end=18, songer=\u6797\u6653\u821f}", asked("/adnativemv/").get(0));

		assertEquals("04:17", ((TextView) mvs.getAdapter().getView(2, null, mvs).findViewById(R.id.duration_detail)).getText().toString());
		// The clicked view is null here, so only the position picks the MV; its name and refer URL
		// reach PlayerActivity in the "video" bundle.
		mvs.performItemClick(null, 2, 2);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
		Bundle video = intent.getBundleExtra("video");
		assertEquals("\u540c\u4e00\u7247\u6d77", video.getString("name"));
		assertEquals("http://portal.example/media/m06.mp4", video.getString("refer"));

		// An unknown birthday ("0000-00-00") hides the birth line.
		SingerDetailActivity other = singerPage("s03", "\u661f\u6cb3\u4e50\u961f");
		// Waits for the area line so the page is known to have loaded before the birth line is
		// checked.
		await(() -> "neidi".equals(text(other, R.id.area)));
		assertEquals(View.GONE, other.findViewById(R.id.birth_day).getVisibility());
	}

	@Test
	public void searchShowsHotWordsSuggestionsAndResultsThatOpenAndRetries() throws Exception {
		// Search is opened from the singer list's title bar, and the page is built from the intent
		// that the click queued.
		open().getView().findViewById(R.id.titlebar_search).performClick();
		SearchActivity page = Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		final ViewGroup words = (ViewGroup) page.findViewById(R.id.hotword_area);
		// Six hot-word views must appear once the hot words arrive.
		await(() -> words.getChildCount() == 6);

		EditText text = (EditText) page.findViewById(R.id.keyworkd_text);
		text.setText("Ha");
		// Moves the looper clock 100 ms so that work the text change posted with a delay can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		final ListView suggest = (ListView) page.findViewById(R.id.suggest_list);
		await(() -> suggest.getVisibility() == View.VISIBLE && suggest.getCount() == 2);
		// The suggestion request carries the typed text as wd.
		assertEquals("{prod=mv_video, ie=utf-8, wd=Ha, cb=suggestion}", asked("/su").get(0));

		// A hot word searches it: singers first, then MVs; a row opens its singer or plays.
		words.getChildAt(0).performClick();
		final ListView results = (ListView) page.findViewById(R.id.result_list);
		await(() -> results.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, suggest.getVisibility());
		// Row 0 is the singer s01 and row 3 an MV with duration 04:17; row 0 opens the singer page
		// and row 3 plays the MV's refer URL.
		assertEquals("\u6797\u6653\u821f", ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.name)).getText().toString());
		assertEquals("\u540c\u4e00\u7247\u6d77", ((TextView) results.getAdapter().getView(3, null, results).findViewById(R.id.title)).getText().toString());
		assertEquals("04:17", ((TextView) results.getAdapter().getView(3, null, results).findViewById(R.id.duration_detail)).getText().toString());
		results.performItemClick(null, 0, 0);
		Intent singer = shadowOf(app).getNextStartedActivity();
		assertEquals(SingerDetailActivity.class.getName(), singer.getComponent().getClassName());
		assertEquals("s01", singer.getStringExtra("singer_id"));
		results.performItemClick(null, 3, 3);
		assertEquals("http://portal.example/media/m06.mp4", shadowOf(app).getNextStartedActivity().getBundleExtra("video").getString("refer"));

		// A query with no matches shows no_result.
		text.setText("qqq");
		page.findViewById(R.id.search_button).performClick();
		await(() -> page.findViewById(R.id.no_result).getVisibility() == View.VISIBLE);

		// With the server down the search shows tips_no_connection. Once a new server is started
		// and assigned, retry must hide the tips and show the two results for Tidal.
		server.stop();
		text.setText("Tidal");
		page.findViewById(R.id.search_button).performClick();
		await(() -> page.findViewById(R.id.tips_no_connection).getVisibility() == View.VISIBLE);
		server = ContentServer.start();
		page.findViewById(R.id.btn_full_retry).performClick();
		await(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getCount() == 2);
		assertEquals(View.GONE, page.findViewById(R.id.tips_no_connection).getVisibility());
	}

	private static SingerDetailActivity singerPage(String id, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingerDetailActivity.class);
		intent.putExtra("singer_id", id).putExtra("singer_name", name);
		SingerDetailActivity page = Robolectric.buildActivity(SingerDetailActivity.class, intent).setup().get();
		// Runs 300 ms of looper time so that work posted while the page was created has run before
		// the test reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return page;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
