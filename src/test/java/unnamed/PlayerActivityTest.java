/*
 * Drives PlayerActivity the way the list screens do: PlayerLauncher records a start on a plain
 * list activity, and the helpers build the screen from that intent and hand it a surface. The stub
 * ContentServer answers resolution, sniff, music and episode requests. ShadowMediaPlayer plays
 * only sources registered with addMediaInfo, each reporting a 640x360 picture. Views, toasts,
 * history and downloads are checked, the last two through services from AppRestart. close() leaves
 * through back and then the end of the lifecycle, and stored positions and queued downloads are
 * read after it. Each test ends by clearing the sniff delay and the app state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppRestart.await;
import static unnamed.AppRestart.network;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.detect.NetworkHandler;
import com.baidu.video.player.PlayMusicActivity;
import com.baidu.video.player.PlayerActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.ContentServer;

/** The video screen started as the lists start it, against the stub server and MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	/**
	 * Both are format strings filled with an item id such as m01.
	 */
	private static final String PAGE = "http://portal.example/play/%s.html";
	private static final String MEDIA = "http://portal.example/media/%s.mp4";
	private final Application app = RuntimeEnvironment.getApplication();
	/** The list screen the player is started from. */
	private Activity list;
	private ContentServer server;
	private HistoryService history;
	private ActivityController<PlayerActivity> screen;

	@Before
	public void start() throws Exception {
		server = ContentServer.start();
		server.clearRequests();
		history = (HistoryService) AppRestart.services().getService(HistoryService.class);
		network(ConnectivityManager.TYPE_WIFI);
		// System brightness starts at 100, so the brightness swipe has a known base.
		Settings.System.putInt(app.getContentResolver(), "screen_brightness", 100);
		list = Robolectric.buildActivity(Activity.class).setup().get();
		// Players report a 640x360 picture once prepared.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			ReflectionHelpers.setField(shadow, "videoWidth", 640);
			ReflectionHelpers.setField(shadow, "videoHeight", 360);
		});
		// Each of the three media urls is known to the stub player with 245000 ms, which shows as
		// 04:05.
		for (String id : new String[] { "m01", "m02", "m03" })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(String.format(MEDIA, id)), new ShadowMediaPlayer.MediaInfo(245000, 0));
	}

	@After
	public void restart() throws Exception {
		// The delay is put back before clearing, so a later test's sniffs are not held back.
		server.sniffDelay = 0;
		AppRestart.clear();
	}

	/** An MV as the lists make it: its page, no media url, its tvid. */
	private static PlayableVideo mv(String id) {
		// For m01 this gives refer .../play/m01.html, music id "10" + "01" = 1001 and tvid "20000"
		// + "1" = 200001. For m06 the same rule gives tvid 200006, as the last test writes out.
		return new PlayableVideo(id, "MV " + id, String.format(PAGE, id), null, "MV " + id, "10" + id.substring(1), "", id, "20000" + id.substring(2));
	}

	/** Starts the screen the launcher asked for and runs it until its player is prepared. */
	private PlayerActivity launched() throws Exception {
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
		// The screen controller is kept so that close() can run its lifecycle.
		screen = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
		return prepared(screen.get());
	}

	/** Gives the player's new surface to it (as the window would) and runs until it is prepared. */
	private static PlayerActivity prepared(final PlayerActivity a) throws Exception {
		final ViewGroup holder = (ViewGroup) a.findViewById(R.id.player_holder);
		// Waiting for the callbacks as well as the child means the player has registered on its
		// holder. The callbacks are fired by hand because no real surface is created.
		await(() -> holder.getChildCount() > 0 && !shadowOf((SurfaceView) holder.getChildAt(0)).getFakeSurfaceHolder().getCallbacks().isEmpty());
		SurfaceView surface = (SurfaceView) holder.getChildAt(0);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(surface.getHolder());
		// They are cleared so that a later call on the same activity, after a retry, waits for a
		// fresh registration instead of refiring these.
		shadowOf(surface).getFakeSurfaceHolder().getCallbacks().clear();
		// Duration stays -1 until the player is prepared.
		await(() -> PlayerActivity.getDuration(a) != -1);
		return a;
	}

	/** Starts the screen for the intent without waiting for anything. */
	private PlayerActivity opened(Intent intent) {
		// This is used where an error panel or a prompt is expected instead of a prepared player.
		screen = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
		return screen.get();
	}

	/** Runs until the error panel shows the text. */
	private void error(final PlayerActivity a, int text) throws Exception {
		await(() -> a.findViewById(R.id.player_error).getVisibility() == View.VISIBLE);
		assertEquals(app.getString(text), text(a, R.id.error_text_info));
	}

	private void errorThenRetry(PlayerActivity a, int text) throws Exception {
		error(a, text);
		a.findViewById(R.id.error_btn_retry).performClick();
	}

	private void mountSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void close() {
		// Back runs first, so the screen's own leave path runs before pause, stop and destroy.
		// History and download checks come after this.
		screen.get().onBackPressed();
		screen.pause().stop().destroy();
	}

	private static String text(PlayerActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void mvResolvesAndPlaysAndResumesWhereItWasStopped() throws Exception {
		PlayableVideo video = mv("m01");
		PlayerLauncher.startPlayerWithDetail(list, video.record, video);
		PlayerActivity a = launched();
		// The tvid's resolutions came first; the default one (vd 1) is played.
		PlayableVideo playing = PlayerActivity.getPlayController(a).currentVideo.asRemote();
		// Three resolutions came from the tvid request before playback. The default one's url is
		// the m01 media url, played by the plain MediaPlayer controller.
		assertEquals(3, playing.definitions.size());
		assertEquals(String.format(MEDIA, "m01"), playing.url);
		assertTrue(PlayerActivity.getPlayer(a) instanceof MediaPlayerController);
		assertEquals(View.GONE, a.findViewById(R.id.palyer_cache_error).getVisibility());
		assertEquals("MV m01", text(a, R.id.player_title));
		assertEquals("04:05", text(a, R.id.player_duration));
		// The first play shows the gesture guide paused; tapping it plays.
		a.findViewById(R.id.player_guide).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.player_guide).getVisibility());
		// 3.5 s of looper time shows 00:03. Then 40 s more leaves the position at 43.5 s, which
		// close() stores as 43 whole seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals("00:03", text(a, R.id.player_position));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));

		close();
		assertEquals(43, history.findByEpisodeUrl(video.refer).current.position);

		// Reopened with the low-quality preference, its vd 96 stream plays through the engine from there.
		app.getSharedPreferences("application", 0).edit().putBoolean("low_quality", true).commit();
		// The vd=96 source must be registered, or the stub player could not prepare it.
		String low = String.format(MEDIA, "m01") + "?vd=96";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(low), new ShadowMediaPlayer.MediaInfo(245000, 0));
		video = mv("m01");
		PlayerLauncher.startPlayerWithDetail(list, video.record, video);
		// Only the duration is awaited here, because this time the engine-backed PlayerController
		// plays, resuming at 43.
		final PlayerActivity b = opened(shadowOf(list).getNextStartedActivity());
		await(() -> PlayerActivity.getDuration(b) != -1);
		a = b;
		assertTrue(PlayerActivity.getPlayer(a) instanceof PlayerController);
		assertEquals(low, PlayerActivity.getPlayer(a).getUrl());
		assertEquals(43, PlayerActivity.getPlayer(a).getCurrentPosition());
		// Switched to music, the music screen plays the same item without a second network check.
		PlayerActivity.getTaskEventListener(a).onPlayMusic();
		Intent music = shadowOf(a).getNextStartedActivity();
		assertEquals(PlayMusicActivity.class.getName(), music.getComponent().getClassName());
		assertEquals("not_check_net_again", music.getStringExtra("mv_to_music_ischecknet"));
		assertTrue(a.isFinishing());
	}

	/** Swipes on the screen from (x1, y1) to (x2, y2), fractions of its size. */
	private static void swipe(PlayerActivity a, float x1, float y1, float x2, float y2) {
		// Fractions become pixels of the display. The move comes 50 ms after the down and the up
		// 50 ms after that, and the idle runs what the gesture posted.
		int w = a.getWindowManager().getDefaultDisplay().getWidth(), h = a.getWindowManager().getDefaultDisplay().getHeight();
		long t = SystemClock.uptimeMillis();
		a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1 * w, y1 * h, 0));
		a.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2 * w, y2 * h, 0));
		a.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2 * w, y2 * h, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int image(PlayerActivity a, int id) {
		// This is the resource id the drawable was created from, used to tell icon states apart.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void controlsAndGesturesDoWhatTheirListenersSay() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
		// Volume starts at 0, so the later swipe to full volume shows a change.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		PlayableVideo video = mv("m02");
		PlayerLauncher.startPlayerWithDetail(list, video.record, video);
		PlayerActivity a = launched();
		a.findViewById(R.id.player_guide).performClick();
		MediaPlayer player = ((MediaPlayerController) PlayerActivity.getPlayer(a)).player;
		assertTrue(player.isPlaying());

		a.findViewById(R.id.player_play_pause).performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.player_play, image(a, R.id.player_play_pause));
		a.findViewById(R.id.player_play_pause).performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.player_pause, image(a, R.id.player_play_pause));

		// Dragging the bar to 100 s seeks there when it is let go.
		SeekBar bar = (SeekBar) a.findViewById(R.id.player_progress);
		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(bar);
		// setProgress alone reports a change not made by the user, so the listener is called again
		// with fromUser true. 100 s reads 01:40.
		bar.setProgress(100);
		drag.onProgressChanged(bar, 100, true);
		assertEquals("01:40", text(a, R.id.player_seek_time));
		drag.onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100, player.getCurrentPosition() / 1000);
		// A swipe of half the width to the right seeks 90 s on.
		swipe(a, 0.3f, 0.5f, 0.8f, 0.5f);
		assertEquals(190, player.getCurrentPosition() / 1000);

		a.findViewById(R.id.btn_fullscreen).performClick();
		assertEquals(R.drawable.ic_zoom_out_btn_videoplayer_style, image(a, R.id.btn_fullscreen));

		// With the controls hidden (5 s), the left edge sets brightness and the right edge volume.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(View.GONE, a.findViewById(R.id.player_bottom_bar).getVisibility());
		// A half-height upward swipe on the left edge, from base 100, ends near 212 of 255, within
		// 0.01.
		swipe(a, 0.1f, 0.75f, 0.1f, 0.25f);
		assertEquals(212 / 255f, a.getWindow().getAttributes().screenBrightness, 0.01f);
		assertEquals("Brightness 94%", text(a, R.id.player_gesture_info));
		// Almost the full height on the right edge raises the volume from 0 to the stream maximum.
		// Setting the volume bar to 0 then mutes and shows voice_mute.
		swipe(a, 0.9f, 0.95f, 0.9f, 0.05f);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		SeekBar volume = (SeekBar) a.findViewById(R.id.player_volume);
		shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 0, true);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.voice_mute, image(a, R.id.player_volume_icon));

		// A tap shows the controls; locked, they hide and swipes do nothing.
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
		a.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 200, 100, 0));
		assertEquals(View.VISIBLE, a.findViewById(R.id.player_bottom_bar).getVisibility());
		a.findViewById(R.id.player_lock).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.player_bottom_bar).getVisibility());
		assertEquals(R.drawable.lock_lock, image(a, R.id.player_lock));
		assertEquals(app.getString(R.string.lock_screen_lock), ShadowToast.getTextOfLatestToast());
		// The same swipe that moved 90 s before leaves the position unchanged while locked. A
		// second lock click unlocks and shows the bar again.
		int at = player.getCurrentPosition();
		swipe(a, 0.3f, 0.5f, 0.8f, 0.5f);
		assertEquals(at, player.getCurrentPosition());
		a.findViewById(R.id.player_lock).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.player_bottom_bar).getVisibility());
	}

	@Test
	public void favouriteIsStoredAndDownloadIsQueuedWhenPlaybackStops() throws Exception {
		// Storage is mounted first, so the download can be queued and then written.
		mountSdCard();
		PlayableVideo video = mv("m03");
		PlayerLauncher.startPlayerWithDetail(list, video.record, video);
		PlayerActivity a = launched();
		a.findViewById(R.id.player_favorite).performClick();
		assertEquals(R.drawable.like_like, image(a, R.id.player_favorite));
		assertEquals(video.refer, ((HistoryRecord) history.getFavorites().get(0)).current.refer);
		a.findViewById(R.id.player_favorite).performClick();
		assertEquals(R.drawable.like_dislike, image(a, R.id.player_favorite));
		assertEquals(0, history.getFavorites().size());
		// A third click leaves the item a favourite, which the reopened screen shows at the end.
		a.findViewById(R.id.player_favorite).performClick();

		DownloadManager downloads = (DownloadManager) AppRestart.services().getService(DownloadManager.class);
		a.findViewById(R.id.player_download).performClick();
		assertEquals(app.getString(R.string.download_tip), ShadowToast.getTextOfLatestToast());
		// The click only shows the tip. The task is queued when playback stops, so it is found
		// only after close().
		assertEquals(null, downloads.findTask(String.format(MEDIA, "m03")));
		close();
		final DownloadTask task = downloads.findTask(String.format(MEDIA, "m03"));
		assertEquals(video.refer, task.refer);
		// Once downloaded, the reopened item plays from its file, still a favourite.
		await(() -> downloads.isFinished(task));
		String file = "file://" + StoragePaths.fileDir + task.dirName + "/" + task.fileName;
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(245000, 0));
		video = mv("m03");
		PlayerLauncher.startPlayerWithDetail(list, video.record, video);
		a = launched();
		assertEquals(file, PlayerActivity.getPlayer(a).getUrl());
		assertEquals(R.drawable.like_like, image(a, R.id.player_favorite));
		a.findViewById(R.id.player_download).performClick();
		// Asking again for an item already downloaded shows the exist tip instead.
		assertEquals(app.getString(R.string.download_exist_tip), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pageIsSniffedAndAFailedOrLateSniffShowsItsErrorWithRetry() throws Exception {
		// An item with only its page (no media url, no tvid) is sniffed and the media url played.
		PlayableVideo page = new PlayableVideo("m03", "MV m03", String.format(PAGE, "m03"), null);
		PlayerLauncher.startPlayerWithDetail(list, page.record, page);
		PlayerActivity a = launched();
		assertEquals(String.format(MEDIA, "m03"), PlayerActivity.getPlayController(a).currentVideo.asRemote().url);
		assertEquals(String.format(MEDIA, "m03"), PlayerActivity.getPlayer(a).getUrl());
		close();

		// The stub server has no media for page none, so the sniff error shows with its retry.
		page = new PlayableVideo("none", "none", String.format(PAGE, "none"), null);
		PlayerLauncher.startPlayerWithDetail(list, page.record, page);
		errorThenRetry(opened(shadowOf(list).getNextStartedActivity()), R.string.player_error_sniff);
		close();

		// No answer within 20 s is a failure too; retried, the answer comes in time.
		server.sniffDelay = 1000;
		page = new PlayableVideo("m02", "MV m02", String.format(PAGE, "m02"), null);
		PlayerLauncher.startPlayerWithDetail(list, page.record, page);
		a = opened(shadowOf(list).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		// The delay is cleared before retry is clicked. That is why the second sniff succeeds and
		// prepared() can follow on the same screen.
		server.sniffDelay = 0;
		errorThenRetry(a, R.string.player_error_sniff);
		prepared(a);
		assertEquals(String.format(MEDIA, "m02"), PlayerActivity.getPlayer(a).getUrl());
	}

	@Test
	public void endOfAnEpisodePlaysTheNext() throws Exception {
		// Registering m01 again with 3000 ms replaces the 245000 ms from start(), so the first
		// episode ends within the 4 s idled below.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(String.format(MEDIA, "m01")), new ShadowMediaPlayer.MediaInfo(3000, 0));
		HistoryRecord album = new HistoryRecord();
		album.type = 2;
		album.albumId = "a01";
		album.episodePrefix = "a01_";
		PlayableVideo first = new PlayableVideo("a01", "Episode 1", String.format(PAGE, "m01"), null);
		// Type 2 marks both the album and its item. While the first episode plays, the screen
		// fetches this album's two episodes.
		first.type = 2;
		album.current = first;
		PlayerLauncher.startPlayerWithDetail(list, album, first);
		final PlayerActivity a = launched();
		// The album's episodes were fetched meanwhile.
		await(() -> PlayerActivity.getPlayController(a).currentAlbum.episodes.size() == 2);
		a.findViewById(R.id.player_guide).performClick();
		// 4 s passes the 3 s end of m01. Completion moves on to the next episode, whose new
		// surface prepared() then supplies.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		prepared(a);
		assertEquals(String.format(PAGE, "m02"), PlayerActivity.getPlayController(a).currentVideo.asRemote().refer);
		assertEquals(String.format(MEDIA, "m02"), PlayerActivity.getPlayer(a).getUrl());
		close();
		// The history entry is kept under the album id and now points at the episode playing when
		// the screen closed.
		assertEquals(String.format(PAGE, "m02"), history.findByKey("a01").current.refer);
	}

	@Test
	public void errorScreensOfBadFileNoSdCardNoNetworkAndDeclinedPromptRetry() throws Exception {
		// With no data and no extras, the none error shows without a retry button.
		PlayerActivity a = opened(new Intent(app, PlayerActivity.class));
		error(a, R.string.player_error_none);
		assertEquals(View.GONE, a.findViewById(R.id.error_btn_retry).getVisibility());
		close();

		File clip = new File(app.getFilesDir(), "clip.mp4");
		// The file does not exist yet, so the first two retries bring the file error back.
		a = opened(new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip), app, PlayerActivity.class));
		errorThenRetry(a, R.string.player_error_file);
		errorThenRetry(a, R.string.player_error_file);
		// Once the file is written and registered, the panel awaited next is still the one left by
		// the previous retry. Its retry click is the one that now prepares the player.
		Files.write(clip.toPath(), new byte[] { 1 });
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		errorThenRetry(a, R.string.player_error_file);
		prepared(a);
		close();

		// A finished download plays from its file, which needs the SD card.
		DownloadManager downloads = (DownloadManager) AppRestart.services().getService(DownloadManager.class);
		// Type 2 from ItemFactory, status 3 and m01's page make the m01 item below match this
		// task, so the screen plays it from its file.
		DownloadTask done = ItemFactory.create(2);
		done.refer = String.format(PAGE, "m01");
		done.dirName = "m01";
		done.fileName = "m01.mp4";
		done.status = 3;
		downloads.getTasks().add(done);
		PlayableVideo video = mv("m01");
		PlayerLauncher.startPlayerWithDetail(list, video.record, video);
		final PlayerActivity b = opened(shadowOf(list).getNextStartedActivity());
		await(() -> b.findViewById(R.id.player_error).getVisibility() == View.VISIBLE);
		// Without mounted storage, the SD card message shows. Mounting, writing the file and
		// registering its url let the retry play it.
		assertEquals(app.getString(R.string.dialog_sdcard_message), text(b, R.id.error_text_info));
		a = b;
		mountSdCard();
		File file = new File(StoragePaths.fileDir + "m01", "m01.mp4");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[] { 1 });
		String url = "file://" + file.getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
		a.findViewById(R.id.error_btn_retry).performClick();
		prepared(a);
		assertEquals(url, PlayerActivity.getPlayer(a).getUrl());
		close();
		// The task is removed so the items that follow are not matched to this download.
		downloads.getTasks().remove(done);

		network(-1);
		video = mv("m02");
		PlayerLauncher.startPlayerWithDetail(list, video.record, video);
		a = opened(shadowOf(list).getNextStartedActivity());
		// -1 again leaves no connection, which gives the network error.
		error(a, R.string.player_error_net);
		// On mobile data the player asks first: declined, it shows the network error; accepted, it plays.
		network(ConnectivityManager.TYPE_MOBILE);
		// Old dialogs are cleared, so answerPrompt waits for the one this retry raises.
		ShadowAlertDialog.reset();
		a.findViewById(R.id.error_btn_retry).performClick();
		// Declining leads back to the network error, whose retry asks again. Accepting then plays
		// m02.
		answerPrompt(DialogInterface.BUTTON_NEGATIVE);
		errorThenRetry(a, R.string.player_error_net);
		answerPrompt(DialogInterface.BUTTON_POSITIVE);
		prepared(a);
		assertEquals(String.format(MEDIA, "m02"), PlayerActivity.getPlayer(a).getUrl());
		close();

		// The prompt's third answer opens the music screen for an MV with music, and says there is none for one without.
		NetworkHandler.setMobileNetworkAllowed(false);
		video = mv("m01");
		PlayerLauncher.startPlayerWithDetail(list, video.record, video);
		a = opened(shadowOf(list).getNextStartedActivity());
		// The neutral answer opens the music screen for m01, whose music id is 1001.
		answerPrompt(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(PlayMusicActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// m06 has an empty music id, so the same answer only shows a toast and finishes the
		// screen.
		video = new PlayableVideo("m06", "MV m06", String.format(PAGE, "m06"), null, "MV m06", "", "", "m06", "200006");
		PlayerLauncher.startPlayerWithDetail(list, video.record, video);
		a = opened(shadowOf(list).getNextStartedActivity());
		answerPrompt(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("\u6682\u65e0\u6b64\u97f3\u4e50", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	/** Answers the mobile-data prompt, once it shows. */
	private static void answerPrompt(int button) throws Exception {
		// The dialog is awaited and its button clicked, then reset so the next call waits for a
		// new dialog. The idle runs what the click posted.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowAlertDialog.reset();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
