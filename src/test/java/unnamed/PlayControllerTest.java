/*
 * Drives PlayController with a recording proxy in place of its view and checks which url or error
 * code each situation produces. Before each test the stub content server starts, the
 * DownloadManager is taken from the app's services, Wi-Fi is set, and a plain host Activity is
 * built that every new session receives. AppRestart.clear runs after each test. All sessions in
 * one test append to the same told list, so later assertions index further into it. Events go
 * through publish, which idles the main looper so that handlers posted there have run before the
 * next assertion.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppRestart.network;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.baidu.video.detect.NetUsable;
import com.baidu.video.event.EventId;
import com.baidu.video.player.TaskHandler;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.ContentServer;

/** The play session's rules: where an item plays from and which status code the view gets. */
@RunWith(RobolectricTestRunner.class)
public class PlayControllerTest {
	private static final String PAGE = "http://portal.example/play/m01.html";
	private static final String MEDIA = "http://portal.example/media/m01.mp4";
	private final Application app = RuntimeEnvironment.getApplication();
	/** What the sessions told their view, as "method arg". */
	private final List<String> told = new ArrayList<String>();
	private DownloadManager downloads;
	private Activity activity;

	@Before
	public void start() throws Exception {
		ContentServer.start();
		// The test adds its task straight into this manager's list, and that task alone decides
		// how the first test's sessions play.
		downloads = (DownloadManager) AppRestart.services().getService(DownloadManager.class);
		network(ConnectivityManager.TYPE_WIFI);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	private PlayController session() {
		// Every call to the view is recorded as its name plus its first argument, or as the name
		// and a trailing space when it has no arguments. The handler returns null for every call.
		TaskEventListener view = (TaskEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { TaskEventListener.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						told.add(m.getName() + " " + (args == null ? "" : args[0]));
						return null;
					}
				});
		return new PlayController(activity, view);
	}

	/** Runs the main looper until the view was told count things (5 s real time at most); what it was told. */
	private List<String> told(int count) throws InterruptedException {
		// At most 250 rounds of a 20 ms sleep and a looper idle, about 5 s. Sleeping lets
		// background work post back to the main thread. The list is returned even when it is short
		// of count, so the caller's assertion shows what did arrive.
		for (int i = 0; i < 250 && told.size() < count; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return told;
	}

	private static PlayableVideo item() {
		PlayableVideo video = NavItemFactory.create(false).asRemote();
		video.name = "clip";
		// PAGE is also the refer of the download task in the first test.
		video.refer = PAGE;
		video.url = MEDIA;
		return video;
	}

	private static void publish(EventId id, Event event) {
		EventBus.getInstance().publish(id, event);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void engineDownloadOfTheItemDecidesWhereItPlaysFrom() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
		StreamItem task = (StreamItem) ItemFactory.create(1);
		task.refer = PAGE;
		task.taskId = 7;
		task.dirName = "m01";
		task.fileName = "m01.mp4";
		task.status = 3;
		// Only the directory is made and no media file is written, yet the url still names
		// m01/m01.mp4.
		new File(StoragePaths.fileDir + "m01").mkdirs();
		downloads.getTasks().add(task);
		// Finished, it plays from its file through the engine.
		PlayController session = session();
		session.playWith(item(), null);
		assertEquals(Arrays.asList("onUrl p2p://7|" + StoragePaths.fileDir + "m01/m01.mp4"), told(1));
		assertEquals(TaskHandler.State.BigSiteLocal, session.taskHandler.state);
		// Kept as a stream only, it streams.
		session.stopPlayback(false);
		task.streamMode = true;
		session = session();
		session.playWith(item(), null);
		assertEquals("onUrl " + MEDIA, told(2).get(1));
		assertEquals(TaskHandler.State.BigSiteStream, session.taskHandler.state);
		// Still downloading, it streams while the task's events steer the player.
		session.stopPlayback(false);
		task.streamMode = false;
		task.status = 1;
		session = session();
		session.playWith(item(), null);
		assertEquals("onUrl " + MEDIA, told(3).get(2));
		assertEquals(TaskHandler.State.BigSitePart, session.taskHandler.state);
		publish(EventId.eTaskPlay, new TaskStateEvent(task));
		task.errorCode = 3;
		publish(EventId.eTaskError, new TaskStateEvent(task));
		task.taskId = 0;
		publish(EventId.eTaskPlay, new TaskStateEvent(task));
		publish(EventId.eSDCardStateChanged, new SdCardStateEvent(false));
		assertEquals(Arrays.asList("onTaskPlay p2p://7", "onTaskError 203", "onTaskError 250", "onTaskError 5"), told(7).subList(3, 7));
		// Stopped, the session hears no more of it.
		session.stopPlayback(false);
		publish(EventId.eTaskError, new TaskStateEvent(task));
		// The count is still 7: the error published after stopPlayback reached no view.
		assertEquals(7, told.size());
	}

	@Test
	public void statusCodesAndStartsWithoutAnAlbum() throws Exception {
		// No item: code 1, with or without extras.
		session().handleIntent(new Intent());
		HistoryRecord album = new HistoryRecord();
		album.current = item();
		// An album bundle alone, even with its current item set, gives the same code 1 as an empty
		// intent.
		session().handleIntent(new Intent().putExtra("album", album.toBundle()));
		assertEquals(Arrays.asList("onTaskError 1", "onTaskError 1"), told(2));
		// A bdvideo link carries the encoded media url.
		PlayController session = session();
		// The path segment is the media url run through KeywordEncoder. The session decodes it
		// back to MEDIA and gives the item type 6.
		session.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bdvideo://play/" + KeywordEncoder.encode(MEDIA))));
		assertEquals("onUrl " + MEDIA, told(3).get(2));
		assertEquals(6, session.currentVideo.asRemote().type);
		// Losing the network while streaming: code 4.
		publish(EventId.eNetStateChanged, new NetUsableEvent(NetUsable.eEnable, NetUsable.eDisable));
		assertEquals("onTaskError 4", told(4).get(3));
		// Without an album, a missing resolution falls back to the first one.
		PlayableVideo video = item();
		Resolution only = new Resolution();
		only.type = 2;
		only.url = "http://portal.example/media/m02.mp4";
		video.definitions.add(only);
		session().playWith(video, null);
		assertEquals("onUrl " + only.url, told(5).get(4));
		// Switched from the video screen, music streams on mobile data without asking again.
		network(ConnectivityManager.TYPE_MOBILE);
		// The music intent from PlayerActivity carries this same extra. The absence of any dialog
		// shows that the mobile-data prompt was skipped.
		Intent intent = new Intent().putExtra("video", item().toBundle()).putExtra("mv_to_music_ischecknet", "not_check_net_again");
		session().handleIntent(intent);
		assertEquals("onUrl " + MEDIA, told(6).get(5));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
