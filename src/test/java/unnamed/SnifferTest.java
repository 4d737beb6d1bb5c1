/*
 * Exercises the app's SnifferController, which turns a play-page URL into a media URL, against a
 * local ContentServer whose sniff answers can be held back. start waits for the application's
 * controller to finish initializing before it fetches the service. sniff records each callback as
 * one line of text. awaitReports waits in real time without moving the looper clock, so the
 * timeout test can control the 20 s limit with idleFor alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.video.VideoApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SnifferTest {
	/**
	 * The page the server knows; it must resolve to .../media/m03.mp4.
	 */
	private static final String PAGE = "http://portal.example/play/m03.html";
	private final List<String> results = new ArrayList<String>();
	private ContentServer server;
	private SnifferController sniffer;

	/** The app's sniffer service, once the services have started in the background. */
	@Before
	public void start() throws Exception {
		server = ContentServer.start();
		server.clearRequests();
		VideoApplication app = VideoApplication.getInstance();
		// Up to 250 rounds of 20 ms real sleep, about 5 s in all, idling the main looper each
		// time. Nothing asserts that initialization finished.
		for (int i = 0; i < 250 && !app.getController().initialized; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		sniffer = (SnifferController) app.getServiceFactory().getService(SnifferController.class);
	}

	@After
	public void restart() throws Exception {
		// Resets the hold-back so the next test gets its answers at once.
		server.sniffDelay = 0;
		AppRestart.clear();
	}

	/** Sniffs the page; each report is recorded as "page -> media url" (+ " cancelled"). */
	private void sniff(String page) {
		sniffer.startSniff(page, new SniffCallback2() {
			@Override
			public void onSniffDone(String url, String media, boolean cancelled) {
				// An empty media URL with cancelled set gives "page ->  cancelled", with two
				// spaces.
				results.add(url + " -> " + media + (cancelled ? " cancelled" : ""));
			}
		});
	}

	/** Runs the main looper without moving its clock until count reports came (5 s real time at most). */
	private void awaitReports(int count) throws InterruptedException {
		// Returns quietly after 250 rounds; the assertions that follow catch a missing report.
		for (int i = 0; i < 250 && results.size() < count; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void knownPageGivesItsMediaUrl() throws Exception {
		sniff(PAGE);
		awaitReports(1);
		assertEquals(Arrays.asList(PAGE + " -> http://portal.example/media/m03.mp4"), results);
	}

	@Test
	public void unknownPageFailsOnBothEndpoints() throws Exception {
		String page = "http://portal.example/play/none.html";
		sniff(page);
		awaitReports(1);
		// A page of the checked site goes to the sniff endpoint instead of the gate.
		String site = "http://v.yinyuetai.com/video/1.html";
		sniff(site);
		awaitReports(2);
		// An unknown page reports an empty media URL.
		assertEquals(Arrays.asList(page + " -> ", site + " -> "), results);
		List<String> plinks = new ArrayList<String>();
		for (ContentServer.Request r : server.requests())
			if (r.path.equals("/sniff/"))
				plinks.add(r.params.get("plink"));
		// Only the site's page reached /sniff/, with plink set to that page's URL.
		assertEquals(Arrays.asList(site), plinks);
	}

	@Test
	public void noAnswerWithinTimeoutFailsAndLateAnswerIsNotTakenForTheNextPage() throws Exception {
		// Makes the server hold back every sniff answer by this amount.
		server.sniffDelay = 1000;
		sniff(PAGE);
		// After 19 s of looper time nothing has been reported; one more second reaches 20 s, and
		// the sniff fails with an empty media URL.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
		assertEquals(0, results.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Arrays.asList(PAGE + " -> "), results);
		// The first page's answer comes while an unknown page is being sniffed.
		String next = "http://portal.example/play/none.html";
		sniff(next);
		awaitReports(2);
		// The late answer for the first page must not be reported for next.
		assertEquals(Arrays.asList(PAGE + " -> ", next + " -> "), results);

		// A sniff started while another is pending gets its own 20 s, and its own answer.
		results.clear();
		// The first sniff starts at 0 s, the second at 10 s, and the check comes at 25 s. By then
		// only the first has reported, cancelled and with an empty media URL. The second, due by
		// 30 s, then receives the real answer.
		sniff(PAGE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		sniff(PAGE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(Arrays.asList(PAGE + " ->  cancelled"), results);
		awaitReports(2);
		assertEquals(PAGE + " -> http://portal.example/media/m03.mp4", results.get(1));
	}
}
