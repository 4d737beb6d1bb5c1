/*
 * Runs LogManager against the content server's /postlog/ endpoint, whose reply status each test
 * sets through server.postlogStatus. Logged events are sent as one POST with device fields, and
 * queued work shows up in lm.pendingTasks. A batch that cannot be posted is written encrypted to a
 * .log file in StoragePaths.logDir and uploaded on a later getInstance. Setup empties that folder
 * and the request log, and teardown stops the executors, restores status 200 and deletes the
 * files, so no test sees another's leftovers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import com.baidu.video.ui.VideoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/** Statistics batches posted to the stub server, saved encrypted while unsent, and paused while offline. */
@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {
	private Application app;
	private ContentServer server;
	/**
	 * Kept so teardown can stop the executors of whichever instance the test created.
	 */
	private LogManager lm;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		new File(StoragePaths.logDir).mkdirs(); // else the first scan leaves itself in pendingTasks
		for (File f : logFiles())
			f.delete();
		server = ContentServer.start();
		// Clears requests from earlier tests or from startup, so only this test's posts are
		// matched.
		server.clearRequests();
	}

	@After
	public void tearDown() throws Exception {
		if (lm != null)
			lm.shutdownExecutors();
		server.postlogStatus = 200;
		for (File f : logFiles())
			f.delete();
		AppRestart.clear();
	}

	@Test
	public void twoEventsArePostedAsOneBatch() throws Exception {
		lm = LogManager.getInstance(app);
		lm.logCollect("a");
		lm.logDownload("b");
		// null asks for a post without a product header, which is how a live batch is sent.
		JSONObject body = new JSONObject(awaitPost(null).body);
		assertEquals("androidmv", body.getString("app"));
		assertEquals(AppInfo.version, body.getString("appversion"));
		assertEquals(Build.MODEL, body.getString("machine"));
		assertEquals(ScreenUtils.getUuid(app), body.getString("mid"));
		assertEquals(Build.VERSION.RELEASE, body.getString("osversion"));
		// The expected "mobile" is what the default shadow network reports.
		assertEquals("mobile", body.getString("network"));
		assertEquals(AppInfo.channel, body.getString("channel"));
		assertEvents(body.getJSONArray("data"));
		await(() -> lm.pendingTasks.isEmpty());
		// Once the queue has drained there is still exactly one post, so the two events went out
		// together rather than one by one.
		assertEquals(1, posts(null).size());
	}

	@Test
	public void unsentBatchIsSavedEncryptedThenUploadedAndDeletedAtNextStart() throws Exception {
		// A 500 reply makes every post fail, so the batch stays unsent.
		server.postlogStatus = 500;
		lm = LogManager.getInstance(app);
		await(() -> lm.pendingTasks.isEmpty()); // else the start's file scan may find the file below half written
		lm.logCollect("a");
		lm.logDownload("b");
		// With the server failing, the cached batch stays on disk as exactly one .log file.
		lm.uploadCachedLogs();
		File[] files = logFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".log"));
		// ISO-8859-1 maps every byte to one char, so the raw bytes can be searched for "collect";
		// not finding it shows the file is not plain text.
		assertFalse(new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1").contains("collect"));

		server.postlogStatus = 200;
		// A second getInstance runs the start-up scan, which finds the cached file and uploads it.
		lm = LogManager.getInstance(app);
		// The cached upload carries the product header "videoandroid" and "androidvideo" as app in
		// the body, unlike the live batch.
		JSONObject body = new JSONObject(awaitPost("videoandroid").body);
		assertEquals("androidvideo", body.getString("app"));
		assertEvents(body.getJSONArray("data"));
		// The file is deleted only after its upload succeeds.
		await(() -> !files[0].exists());
	}

	@Test
	public void mainScreenLogsAppStartAndSavesUnsentLogsWhenFinished() throws Exception {
		server.postlogStatus = 500;
		ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class).setup();
		lm = LogManager.getInstance(app);
		lm.logCollect("a");
		// The first event of the first batch has id "1" and the channel as its src, which is the
		// app-start record this test looks for.
		JSONObject start = new JSONObject(awaitPost(null).body).getJSONArray("data").getJSONObject(0);
		assertEquals("1", start.getString("id"));
		assertEquals(AppInfo.channel, start.getString("src"));
		screen.get().finish();
		// Finishing and destroying the screen saves the batch that failed to post into one file.
		screen.pause().stop().destroy();
		assertEquals(1, logFiles().length);
	}

	@Test
	public void uploadsPauseWhileOfflineAndResumeWhenBack() throws Exception {
		server.postlogStatus = 500;
		lm = LogManager.getInstance(app);
		// A short retry delay makes failed posts repeat many times within the 300 ms sleeps below.
		lm.retryDelayMillis = 50;
		lm.logCollect("a");
		lm.logDownload("b");
		awaitPost(null);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network plus the connectivity broadcast puts the app offline.
		setNetwork(cm, null);
		Thread.sleep(300);
		server.postlogStatus = 200;
		server.clearRequests();
		Thread.sleep(300);
		// With the server now accepting, no post arrives while offline, and one task is still
		// waiting: uploads are paused, not dropped.
		assertTrue(posts(null).isEmpty());
		assertEquals(1, lm.pendingTasks.size());

		// Restoring the saved network info lets the waiting retry go out, carrying both events.
		setNetwork(cm, online);
		assertEvents(new JSONObject(awaitPost(null).body).getJSONArray("data"));
		await(() -> lm.pendingTasks.isEmpty());
	}

	private void setNetwork(ConnectivityManager cm, NetworkInfo info) {
		shadowOf(cm).setActiveNetworkInfo(info);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling runs the receivers for the broadcast before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertEvents(JSONArray data) throws Exception {
		// The events must appear in the order they were logged: collect first, then download.
		assertEquals(2, data.length());
		assertEquals("collect", data.getJSONObject(0).getString("subtype"));
		assertEquals("a", data.getJSONObject(0).getString("mvid"));
		assertEquals("download", data.getJSONObject(1).getString("subtype"));
		assertEquals("b", data.getJSONObject(1).getString("mvid"));
	}

	private static File[] logFiles() {
		File[] files = new File(StoragePaths.logDir).listFiles();
		// listFiles returns null when the folder does not exist, so an empty array is returned
		// instead.
		return files == null ? new File[0] : files;
	}

	/** The /postlog/ posts recorded so far, only those with the given product header (null: without one). */
	private List<ContentServer.Request> posts(String product) {
		List<ContentServer.Request> posts = new ArrayList<ContentServer.Request>();
		for (ContentServer.Request r : server.requests()) {
			String header = null;
			// Header names are compared without case; if several match, the last one wins.
			for (Map.Entry<String, String> e : r.headers.entrySet())
				if (e.getKey().equalsIgnoreCase("product"))
					header = e.getValue();
			// Matches only POST /postlog/ with app=androidphone in the query and the requested
			// product header, where null means the header is absent.
			if ("POST".equals(r.method) && "/postlog/".equals(r.path) && "androidphone".equals(r.params.get("app"))
					&& (product == null ? header == null : product.equals(header)))
				posts.add(r);
		}
		return posts;
	}

	private ContentServer.Request awaitPost(String product) throws Exception {
		await(() -> !posts(product).isEmpty());
		return posts(product).get(0);
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Checks up to 100 times, 100 ms apart, about 10 s; unlike the other tests' await, this
		// one does not idle the main looper.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		// A final check, so a timeout fails as an assertion.
		assertTrue(condition.getAsBoolean());
	}
}
