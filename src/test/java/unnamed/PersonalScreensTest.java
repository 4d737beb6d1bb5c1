/*
 * Drives VideoActivity's side menu into the History, Collect and Local screens against the content
 * server on a simulated Wi-Fi network. Each test fills the app's services directly, through a
 * PlayListController for plays, the HistoryService for favourites or the download engine for
 * tasks. It then idles with the AppRestart helpers until the screen's adapter shows the expected
 * rows. Rows are read by asking the adapter for a fresh view, and activities started by a screen
 * are taken from the shadow activity and built when their contents matter. Each list's edit mode,
 * select-all and delete with its confirmation dialog are checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppRestart.awaitIdling;
import static unnamed.AppRestart.idle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.player.PlayMusicActivity;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.player.TaskHandler;
import com.baidu.video.ui.HomeFragment;
import com.baidu.video.ui.VideoActivity;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.ContentServer;

/** The History, Collect and Local screens, opened from VideoActivity's side menu. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {
	private ServiceFactory services;
	private VideoActivity activity;

	@Before
	public void start() throws Exception {
		// Storage, server and Wi-Fi are set before the services and the activity are created, so
		// both start up seeing them.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ContentServer.start();
		AppRestart.network(ConnectivityManager.TYPE_WIFI);
		services = AppRestart.services();
		activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
		// Lets the activity's start-up work settle before a test clicks anything.
		idle();
	}

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	/** Clicks a row of the side menu's personal list: 0 Local, 1 Collect, 2 History. */
	private Fragment menu(int position) {
		shadowOf((ListView) activity.findViewById(R.id.personal_list)).performItemClick(position);
		idle();
		// Returns whichever fragment the click put into the content frame, after idling so the
		// switch has happened.
		return activity.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	private HistoryService history() {
		return (HistoryService) services.getService(HistoryService.class);
	}

	/** Plays a video to a position and stops, as the player does. */
	private void play(String title, int position) {
		// The title doubles as the name and builds the refer, so each title stands for one history
		// entry.
		PlayableVideo video = new PlayableVideo("e", title, "http://portal.example/play/" + title + ".html", "");
		video.position = position;
		PlayListController playlist = new PlayListController(services);
		playlist.currentItem = video;
		playlist.currentAlbum = video.record;
		// updateCurrentItem stores the play with its position; a position of -1 is shown later as
		// watched to the end.
		playlist.updateCurrentItem();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private static void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
	}

	private static String text(ListAdapterBase adapter, int position, int id) {
		// Builds a fresh row view each time, with no convertView and no parent.
		return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
	}

	private Intent started(Class<?> type) {
		// Each call takes the next started intent, so calls must follow the order in which
		// activities were started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void historyListsPlayedVideosNewestFirstResumesAndDeletesTheSelected() throws Exception {
		final HistoryFragment screen = (HistoryFragment) menu(2);
		// History starts out empty, so the no-history tips are shown.
		awaitIdling(() -> screen.noHistoryTips.getVisibility() == View.VISIBLE);
		play("a", 65);
		play("b", -1);
		play("c", 10);
		// A short pause so the second play of "a" gets a later time than "c" and sorts first.
		Thread.sleep(5);
		play("a", 10); // watched again: newest
		// Replaying "a" updates its entry instead of adding one, so there are 3 rows with "a" at
		// the top.
		awaitIdling(() -> screen.adapter.getCount() == 3 && "a".equals(text(screen.adapter, 0, R.id.title)));
		assertEquals("c", text(screen.adapter, 1, R.id.title));
		assertEquals(activity.getString(R.string.watched_tick, StringUtils.formatTime(10)),
				text(screen.adapter, 0, R.id.watched_tick));
		// Row 2 is "b", played with position -1, so it shows watched_end instead of a time.
		assertEquals(activity.getString(R.string.watched_end), text(screen.adapter, 2, R.id.watched_tick));

		shadowOf((ListView) activity.findViewById(R.id.list_view)).performItemClick(0);
		// Builds the player from the started intent to check it resumes "a" at position 10.
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started(PlayerActivity.class)).setup().get();
		assertEquals("http://portal.example/play/a.html", PlayerActivity.getPlayController(player).currentVideo.asRemote().refer);
		assertEquals(10, PlayerActivity.getPlayController(player).currentAlbum.current.position);

		click(R.id.titlebar_edit);
		shadowOf((ListView) activity.findViewById(R.id.list_view)).performItemClick(0);
		// In edit mode these clicks select rows 0 and 2 instead of opening them.
		shadowOf((ListView) activity.findViewById(R.id.list_view)).performItemClick(2);
		click(R.id.delete);
		// Answering negative keeps all three rows.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, screen.adapter.getCount());
		click(R.id.delete);
		// Answering positive deletes both selected rows, leaving only "c".
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, screen.adapter.getCount());
		awaitIdling(() -> history().getRecent().size() == 1);
		// A separate instance over the same database confirms the deletion was stored, not only
		// removed from the screen.
		HistoryServiceImpl restarted = new HistoryServiceImpl();
		restarted.setServiceFactory(services);
		restarted.setContext(activity.getApplicationContext());
		restarted.onCreate();
		assertEquals(1, restarted.getRecent().size());
		assertEquals("c", ((HistoryRecord) restarted.getRecent().get(0)).name);
	}

	@Test
	public void editModeSelectionRules() throws Exception {
		play("a", 1);
		play("b", 2);
		final HistoryFragment screen = (HistoryFragment) menu(2);
		awaitIdling(() -> screen.adapter.getCount() == 2);
		View edit = activity.findViewById(R.id.titlebar_edit);
		View cancel = activity.findViewById(R.id.titlebar_cancel);
		TextView selectAll = (TextView) activity.findViewById(R.id.select_all);
		View delete = activity.findViewById(R.id.delete);
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertEquals(View.GONE, cancel.getVisibility());
		click(R.id.delete);
		// Delete outside edit mode asks nothing, so no dialog exists.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		click(R.id.titlebar_edit);
		assertEquals(View.VISIBLE, cancel.getVisibility());
		assertEquals(View.GONE, edit.getVisibility());
		assertEquals(View.VISIBLE, screen.bottomBar.getVisibility());
		// Delete is enabled only while something is selected.
		assertFalse(delete.isEnabled());
		shadowOf((ListView) activity.findViewById(R.id.list_view)).performItemClick(1);
		assertTrue(delete.isEnabled());
		assertEquals(activity.getString(R.string.select_all), selectAll.getText().toString());
		shadowOf((ListView) activity.findViewById(R.id.list_view)).performItemClick(0);
		// Once every row is selected, the label becomes select_reverse; clicking it clears all,
		// and clicking again selects all.
		assertEquals(activity.getString(R.string.select_reverse), selectAll.getText().toString());
		click(R.id.select_all);
		assertFalse(delete.isEnabled());
		assertEquals(activity.getString(R.string.select_all), selectAll.getText().toString());
		click(R.id.select_all);
		assertTrue(delete.isEnabled());

		// Back leaves edit mode, hides the bottom bar and clears every selection.
		screen.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(screen.editMode);
		assertEquals(View.GONE, screen.bottomBar.getVisibility());
		assertEquals(View.VISIBLE, edit.getVisibility());
		assertFalse(((RankedItem) screen.adapter.getItems().get(0)).getSelected());
	}

	/** Taps a row of Home, makes it a favourite in the player when asked, and goes back. */
	private void playFromHome(int row, boolean favourite) {
		// The row number is passed as both position and id, with no view.
		HomeFragment.getListView((HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content)).performItemClick(null, row, row);
		ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, started(PlayerActivity.class)).setup();
		if (favourite)
			player.get().findViewById(R.id.player_favorite).performClick();
		player.get().onBackPressed();
		// The player goes through pause, stop and destroy, and the looper is idled so what it
		// saves when it closes is done before the next step.
		player.pause().stop().destroy();
		idle();
	}

	@Test
	public void playedMvsKeepTheirNamesInHistoryAndCollectWhichPlaysAndUnfavourites() throws Exception {
		final HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
		// The Home list has 11 rows once loaded from the server.
		awaitIdling(() -> HomeFragment.getListAdapter(home).getCount() == 11);
		playFromHome(1, true);
		playFromHome(2, false);
		final HistoryFragment recent = (HistoryFragment) menu(2);
		awaitIdling(() -> recent.adapter.getCount() == 2);
		// History lists newest first, so row 2's name comes first and row 1's second.
		assertEquals("\u590f\u591c\u6765\u4fe1", text(recent.adapter, 0, R.id.title));
		assertEquals("\u5fc3\u8df3\u52a0\u901f", text(recent.adapter, 1, R.id.title));

		final PersonalCollectFragment screen = (PersonalCollectFragment) menu(1);
		history().setFavorite(new PlayableVideo("e", "Clip", "http://portal.example/play/c.html", "").record);
		play("other", 0); // the playlist changes when playback stops
		// The favourite added directly and the one set in the player make two rows.
		awaitIdling(() -> screen.adapter.getCount() == 2);
		assertEquals("Clip", text(screen.adapter, 0, R.id.title));
		// Clip was given no singer, so its row shows a fixed fallback text.
		assertEquals("\u672a\u77e5\u6b4c\u624b", text(screen.adapter, 0, R.id.singer));
		assertEquals("\u5fc3\u8df3\u52a0\u901f", text(screen.adapter, 1, R.id.title));
		assertEquals("\u91d1\u654f\u667a", text(screen.adapter, 1, R.id.singer));

		ListView list = (ListView) activity.findViewById(R.id.list_view);
		// With currentTab at 1, a row with music opens PlayMusicActivity and Clip shows the
		// no_music toast; at 0 a row opens the player.
		GlobalState.currentTab = 1;
		shadowOf(list).performItemClick(1);
		// The song's intent is kept to open the music screen at the end.
		Intent song = started(PlayMusicActivity.class);
		shadowOf(list).performItemClick(0);
		assertEquals(activity.getString(R.string.no_music), ShadowToast.getTextOfLatestToast());
		GlobalState.currentTab = 0;
		shadowOf(list).performItemClick(0);
		started(PlayerActivity.class);

		click(R.id.titlebar_edit);
		shadowOf(list).performItemClick(1);
		click(R.id.delete);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Row 1 is deleted, and only Clip remains in the stored favourites.
		assertEquals(1, screen.adapter.getCount());
		awaitIdling(() -> history().getFavorites().size() == 1);
		assertEquals("Clip", ((HistoryRecord) history().getFavorites().get(0)).name);

		// the music screen of the song shows its singer
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://portal.example/music/1015.mp3"), new ShadowMediaPlayer.MediaInfo(211000, 0));
		final PlayMusicActivity music = Robolectric.buildActivity(PlayMusicActivity.class, song).setup().get();
		awaitIdling(() -> "\u91d1\u654f\u667a".equals(((TextView) music.findViewById(R.id.music_singer)).getText().toString()));
	}

	@Test
	public void localShowsADownloadPausesResumesAndMovesItToDownloaded() throws Exception {
		DownloadManagerImpl engine = (DownloadManagerImpl) services.getService(DownloadManager.class);
		// The throttle lets the row show progress before the download ends.
		engine.setSpeedLimit(60);
		menu(0);
		menu(2);
		LocalFragment local = (LocalFragment) menu(0); // opened a second time
		// The downloading tab is shown first when Local opens.
		final DownloadingFragment downloading = (DownloadingFragment) local.currentFragment;
		final DownloadTask task = ItemFactory.create(2);
		task.title = "clip";
		task.refer = "http://portal.example/play/m01.html";
		task.url = "http://portal.example/media/m01.mp4";
		engine.addTask(task);
		awaitIdling(() -> downloading.adapter.getCount() == 1 && task.progress > 0);
		// The right label ends with "/" and the formatted total of 307200 bytes.
		assertTrue(text(downloading.adapter, 0, R.id.task_submit_right_info).endsWith("/" + StringUtils.formatSize(307200)));

		View control = downloading.adapter.getView(0, null, null).findViewById(R.id.task_ctrl_area);
		// The control area switches the task: the first click stops it (status 2, label
		// task_stop), the second resumes it once the throttle is lifted.
		control.performClick();
		awaitIdling(() -> task.status == 2);
		assertEquals(activity.getString(R.string.task_stop), text(downloading.adapter, 0, R.id.task_submit_left_info));
		engine.setSpeedLimit(0);
		control.performClick();
		// A finished task leaves the downloading list.
		awaitIdling(() -> task.status == 3 && downloading.adapter.getCount() == 0);

		click(R.id.downloaded_text);
		// The downloaded tab is a child fragment of Local in nested_frame_container.
		final DownloadedFragment downloaded = (DownloadedFragment) local.getChildFragmentManager()
				.findFragmentById(R.id.nested_frame_container);
		awaitIdling(() -> downloaded.adapter.getCount() == 1);
		assertEquals(activity.getString(R.string.file_storepath_format, StoragePaths.fileDir),
				((TextView) activity.findViewById(R.id.store_path)).getText().toString());
		assertEquals(StringUtils.formatSize(307200), text(downloaded.adapter, 0, R.id.size));
		// The local-videos label has no tab of its own here: the shown tab stays.
		local.selectTab(activity.getString(R.string.local_videos));
		// The local-videos label selects nothing new, so the downloaded tab is still the current
		// one.
		assertSame(downloaded, local.currentFragment);
		shadowOf((ListView) activity.findViewById(R.id.per_buf_listview)).performItemClick(0);
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started(PlayerActivity.class)).setup().get();
		// Playing a downloaded file puts the player's task handler in BigSiteLocal.
		assertEquals(TaskHandler.State.BigSiteLocal, PlayerActivity.getPlayController(player).taskHandler.state);

		File file = new File(StoragePaths.fileDir + task.dirName, task.fileName);
		assertTrue(file.exists());
		click(R.id.titlebar_edit);
		click(R.id.select_all);
		click(R.id.delete);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Selecting all and confirming removes the task from the engine and from the list.
		awaitIdling(() -> engine.getTasks().isEmpty() && downloaded.adapter.getCount() == 0);
		// The downloaded file itself is deleted too.
		assertFalse(file.exists());
	}

	@Test
	public void downloadingRowsTellEachStateAndTheSelectedAreDeleted() throws Exception {
		// The tasks are added straight to the engine's list instead of through addTask, so their
		// statuses stay exactly as set.
		final List tasks = ((DownloadManager) services.getService(DownloadManager.class)).getTasks();
		// Each pair is a status and an errorCode.
		int[][] states = { { 1, 0 }, { 2, 0 }, { 4, 9 }, { 5, 0 } };
		for (int[] state : states) {
			DownloadTask task = ItemFactory.create(2);
			task.url = "http://portal.example/media/x" + state[0] + ".mp4";
			task.status = state[0];
			task.errorCode = state[1];
			task.speed = 1024;
			tasks.add(task);
		}
		LocalFragment local = (LocalFragment) menu(0);
		final DownloadingFragment downloading = (DownloadingFragment) local.currentFragment;
		awaitIdling(() -> downloading.adapter.getCount() == 4);
		// The expected left labels: status 1 shows the formatted speed, 2 task_stop, 4 with error
		// 9 task_sniffer_error, and 5 task_queue.
		String[] left = { StringUtils.formatSize(1024), activity.getString(R.string.task_stop),
				activity.getString(R.string.task_sniffer_error), activity.getString(R.string.task_queue) };
		for (int i = 0; i < 4; i++) {
			assertEquals(left[i], text(downloading.adapter, i, R.id.task_submit_left_info));
		}
		click(R.id.titlebar_edit);
		// Selects row 1, the task in status 2.
		shadowOf((ListView) activity.findViewById(R.id.per_buf_listview)).performItemClick(1);
		click(R.id.delete);
		answer(DialogInterface.BUTTON_POSITIVE);
		awaitIdling(() -> tasks.size() == 3 && downloading.adapter.getCount() == 3);
		// With that row gone, index 1 now holds the status 4 task.
		assertEquals(4, ((TaskHolder) downloading.adapter.getItems().get(1)).task.status);
	}

}
