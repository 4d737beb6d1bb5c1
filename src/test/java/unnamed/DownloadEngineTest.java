/*
 * Runs the download engine against the local content server and checks what it writes, reports and
 * stores. Each test builds its own DownloadManagerImpl with engine(), adds TaskRecord items, and
 * polls their status, progress and sizes while idling the main looper through await. A subscriber
 * registered in setup copies every published EventId into the shared events list, so tests can
 * check which events came and in what order. Building a second engine over the same database shows
 * what the first one stored, and AppRestart.clear() after each test resets the app for the next
 * one.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.baidu.video.VideoApplication;
import com.baidu.video.event.EventId;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
	/**
	 * The tests expect this URL to serve 307200 bytes, which is 300 × 1024.
	 */
	private static final String MEDIA = "http://portal.example/media/m01.mp4";
	/**
	 * Synchronized so the list can be appended from whichever thread publishes while the test
	 * thread reads it.
	 */
	private final List<EventId> events = Collections.synchronizedList(new ArrayList<EventId>());
	private ContentServer server;

	@Before
	public void start() throws Exception {
		// Storage is marked mounted before the server and the app's services start, because the
		// engine writes its files under StoragePaths.fileDir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = ContentServer.start();
		// The app's own services start in the background; let them load before tasks are added.
		final ServiceInitializer init = VideoApplication.getInstance().getController();
		// Passes at once when there is no controller or it is not initializing; otherwise it idles
		// until initialization ends.
		await(() -> init == null || init.initialized || !init.initializing);
		// Every event id is recorded in arrival order, repeats included, so later checks either
		// collapse repeats or use first and last positions.
		EventBus.getInstance().subscribeAll(new EventHandler() {
			@Override
			public void onEvent(EventId id, Event event) {
				events.add(id);
			}
		});
	}

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	/** A new engine on the app's database, as after a restart. */
	private static DownloadManagerImpl engine() {
		DownloadManagerImpl engine = new DownloadManagerImpl();
		engine.setContext(VideoApplication.getInstance());
		// onCreate runs after setContext and brings back the tasks already stored, so each call
		// gives a separate engine over the same saved tasks.
		engine.onCreate();
		return engine;
	}

	private static TaskRecord task(String url, String refer) {
		TaskRecord task = (TaskRecord) ItemFactory.create(2);
		task.title = "clip";
		task.url = url;
		task.refer = refer;
		return task;
	}

	private static File file(DownloadTask task) {
		// Each task gets a folder of its own, fileDir plus dirName; deleting a task is expected to
		// remove that whole folder.
		return new File(StoragePaths.fileDir + task.dirName, task.fileName);
	}

	private static byte[] served(String url) throws Exception {
		// Reads the reference bytes straight from the server, so they can be compared with what
		// the engine saved.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** Idles the main looper until the condition holds (10 s real time at most). */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of idle, check and a 20 ms sleep; the looper is idled before every check, so
		// callbacks posted to the main thread run before the condition is read.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	@Test
	public void taskDownloadsIntoItsFolderIsKeptAndDeleted() throws Exception {
		DownloadManagerImpl engine = engine();
		TaskRecord task = task(MEDIA, "http://portal.example/play/m01.html");
		engine.addTask(task);
		// The test waits for status 3 and from then on expects the whole file on disk, progress at
		// 100 and a completion event.
		await(() -> task.status == 3);
		assertArrayEquals(served(MEDIA), Files.readAllBytes(file(task).toPath()));
		assertEquals(100, task.progress);
		assertEquals(307200, task.downloadedSize);
		await(() -> events.contains(EventId.eTaskComplete));
		// The LinkedHashSet keeps only the first time each id appears, so repeated events collapse
		// and what is left is the order of first appearance.
		assertEquals(Arrays.asList(EventId.eTaskCreate, EventId.eTaskQueue, EventId.eTaskStart, EventId.eTaskComplete),
				new ArrayList<EventId>(new LinkedHashSet<EventId>(events)));

		// The same key again is the listed task; lookups find it.
		engine.addTask(task(MEDIA, task.refer));
		// Adding a new record with the same url and refer does not list a second task; every
		// lookup below returns the first object.
		assertEquals(1, engine.getTasks().size());
		assertSame(task, engine.findByRefer(task.refer));
		assertSame(task, engine.findTask(MEDIA));
		assertEquals(Arrays.asList(task), engine.getTasks(Arrays.asList(task.getKey())));
		assertTrue(engine.isFinished(task));

		// A fresh engine reads the stored task back as a new object with the same status, folder,
		// file name and total size.
		DownloadTask reloaded = (DownloadTask) engine().getTasks().get(0);
		assertEquals(3, reloaded.status);
		assertEquals(file(task), file(reloaded));
		assertEquals(307200, reloaded.totalSize);

		// Deleting removes the task's folder as well as its database row, so a fresh engine also
		// starts out empty.
		engine.deleteTask(task);
		assertFalse(file(task).getParentFile().exists());
		assertTrue(engine.getTasks().isEmpty());
		assertTrue(engine().getTasks().isEmpty());
		await(() -> events.contains(EventId.eTaskRemove));
	}

	@Test
	public void oneRunsAtATimeAndAStoppedTaskResumesWhereItStopped() throws Exception {
		DownloadManagerImpl engine = engine();
		// The throttle keeps the first task running long enough to see partial progress and to see
		// the second one waiting.
		engine.setSpeedLimit(100);
		TaskRecord task = task(MEDIA, "");
		TaskRecord next = task("http://portal.example/media/m02.mp4", "");
		engine.addTask(task);
		engine.addTask(next);
		await(() -> task.speed > 0);
		// The bound 110 * 1024 leaves a margin of one tenth over 100 * 1024 for how speed is
		// measured.
		assertTrue("speed " + task.speed, task.speed <= 110 * 1024);
		assertTrue(task.progress > 0 && task.progress < 100);
		// With one task running, the second waits at status 5; stopping it moves it to 2 without
		// it ever starting.
		assertEquals(5, next.status);
		engine.stopTask(next);
		assertEquals(2, next.status);

		engine.stopTask(task);
		await(() -> task.status == 2);
		// The bytes already on disk become the offset the resumed request must ask for.
		long partial = file(task).length();
		assertTrue(partial > 0 && partial < 307200);
		engine.setSpeedLimit(0);
		// Clearing the request log makes get(0) below the resume request.
		server.clearRequests();
		engine.startTask(task);
		await(() -> task.status == 3);
		// For example, with 120000 bytes on disk the header must read "bytes=120000-", so only the
		// rest is fetched and appended.
		assertEquals("bytes=" + partial + "-", server.requests().get(0).headers.get("Range"));
		assertArrayEquals(served(MEDIA), Files.readAllBytes(file(task).toPath()));
		// Finishing the first task does not start the stopped one, and it has downloaded nothing.
		assertEquals(2, next.status);
		assertEquals(0, next.downloadedSize);
		// indexOf finds the first stop and lastIndexOf the start after resuming, so the stop came
		// before the resume.
		assertTrue(events.indexOf(EventId.eTaskStop) < events.lastIndexOf(EventId.eTaskStart));
	}

	@Test
	public void missingMediaOrUrlEndsInErrorWithItsReason() throws Exception {
		DownloadManagerImpl engine = engine();
		TaskRecord missing = task("http://portal.example/media/none.mp4", "");
		TaskRecord page = task("", "http://portal.example/play/m02.html");
		engine.addTask(missing);
		engine.addTask(page);
		await(() -> missing.status == 4 && page.status == 4);
		// A media URL the server does not have fails with errorCode 0, while a task with an empty
		// url and only a page refer fails with 9, and a fresh engine still reports that 9.
		assertEquals(0, missing.errorCode);
		assertEquals(9, page.errorCode);
		await(() -> events.contains(EventId.eTaskError));
		assertEquals(9, ((DownloadTask) engine().findByRefer(page.refer)).errorCode);

		// a body that ends before its length is a failed download, not a complete one
		try (ServerSocket cutting = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// A one-connection loopback server on a free port (port 0), used to send a truncated
			// response.
			new Thread(() -> {
				try (Socket s = cutting.accept()) {
					// Reads the request once, with room for up to 4096 bytes, before replying, so
					// the client is not answered before it has sent anything.
					s.getInputStream().read(new byte[4096]);
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n".getBytes());
					// The reply promises 1000 bytes, sends 500 and then the socket closes, so the
					// body stops short; socket errors here are dropped because the test only looks
					// at the task.
					s.getOutputStream().write(new byte[500]);
				} catch (java.io.IOException e) {
				}
			}).start();
			TaskRecord cut = task("http://127.0.0.1:" + cutting.getLocalPort() + "/cut.mp4", "");
			engine.addTask(cut);
			await(() -> cut.status == 4);
			assertEquals(0, cut.errorCode);
			// The 500 bytes that did arrive are counted, yet the task ends in status 4, not as
			// complete.
			assertEquals(500, cut.downloadedSize);
		}
	}
}
