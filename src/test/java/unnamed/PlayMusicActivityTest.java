/*
 * Launches PlayMusicActivity through PlayerLauncher or through the video screen's network prompt,
 * and plays it on Robolectric's ShadowMediaPlayer while the stub ContentServer answers the
 * music-link request. The launcher only records a start request on the host or app, so opened()
 * pulls that intent and builds the activity itself. playing() then supplies the surface and waits
 * until the player is prepared. App state lives in the services AppRestart provides and is cleared
 * after each test, while the server's request log is emptied before each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppRestart.await;
import static unnamed.AppRestart.network;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.detect.FilterCallback.DetectPromptReturn;
import com.baidu.video.player.PlayMusicActivity;
import com.baidu.video.player.PlayerActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.ContentServer;

/** The music screen started as the lists and the video screen start it, against the stub server and MediaPlayer. */
@RunWith(RobolectricTestRunner.class)
public class PlayMusicActivityTest {
	private static final String MUSIC = "http://portal.example/music/1001.mp3";
	private final Application app = RuntimeEnvironment.getApplication();
	private ContentServer server;
	private HistoryService history;
	private Activity host;

	@Before
	public void start() throws Exception {
		server = ContentServer.start();
		server.clearRequests();
		history = (HistoryService) AppRestart.services().getService(HistoryService.class);
		network(ConnectivityManager.TYPE_WIFI);
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// The stub player only prepares sources it has media info for. 245000 ms gives a seek bar
		// max of 245 and the 04:05 label, since 245 s is 4 min 5 s.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MUSIC), new ShadowMediaPlayer.MediaInfo(245000, 0));
	}

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	/** An MV as the ranking list makes it (no tvid). */
	private static PlayableVideo mv(String id, String musicId) {
		// For id m01 with music id 1001, this gives page .../play/m01.html, image .../img/m01.png
		// and title MV m01, the values the first test checks.
		return new PlayableVideo("short_video_", "MV " + id, "http://portal.example/play/" + id + ".html",
				"http://portal.example/img/" + id + ".png", "Singer " + id, musicId, "245", id, "0");
	}

	/** Starts the screen the app asked for. */
	private PlayMusicActivity opened() {
		// getNextStartedActivity removes the intent it returns, so a later call sees only newer
		// starts. An empty queue gives null.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayMusicActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PlayMusicActivity.class, intent).setup().get();
	}

	/** Gives the player's new surface to it (as the window would) and runs until the music plays; its MediaPlayer. */
	private static MediaPlayer playing(PlayMusicActivity a) throws Exception {
		final ViewGroup holder = (ViewGroup) a.findViewById(R.id.player_holder);
		// The player view is awaited before it is touched. A SurfaceView gets no real surface
		// here, so the registered callbacks are invoked by hand.
		await(() -> holder.getChildCount() > 0);
		SurfaceView surface = (SurfaceView) holder.getChildAt(0);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(surface.getHolder());
		final MediaPlayerController control = (MediaPlayerController) PlayMusicActivity.getPlayerControl(a);
		// prepared only turns true once the source from the music-link answer has been prepared.
		// The data-source check then proves that the link resolved to MUSIC.
		await(() -> control.prepared);
		assertEquals(DataSource.toDataSource(MUSIC), shadowOf(control.player).getDataSource());
		assertTrue(control.player.isPlaying());
		return control.player;
	}

	private static String text(PlayMusicActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void musicLinkPlaysPausesSeeksAndKeepsItsPositionOnExit() throws Exception {
		PlayableVideo video = mv("m01", "1001");
		PlayerLauncher.startMusicPlayer(host, video.record, video);
		PlayMusicActivity a = opened();
		MediaPlayer player = playing(a);
		// The request log shows the music id was sent to /musiclink/ as music_id.
		assertEquals("1001", server.requests().stream().filter(r -> r.path.equals("/musiclink/")).findFirst().get().params.get("music_id"));
		assertEquals("http://portal.example/img/m01.png", PlayMusicActivity.getPlayManager(a).imageUrl);
		assertEquals("MV m01", text(a, R.id.music_title));
		assertEquals(245, PlayMusicActivity.getSeekBar(a).getMax());
		assertEquals("04:05", text(a, R.id.music_duration));

		ImageButton button = (ImageButton) a.findViewById(R.id.music_play_pause);
		// One button toggles both ways: the first click pauses and switches the icon to
		// music_play, and the second resumes.
		button.performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.music_play, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertTrue(player.isPlaying());

		SeekBar bar = PlayMusicActivity.getSeekBar(a);
		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		// The drag is replayed as the bar's listener would see it: start, move to 100, stop. The
		// seek finishes on the main looper, hence the idle.
		drag.onStartTrackingTouch(bar);
		bar.setProgress(100);
		drag.onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100, player.getCurrentPosition() / 1000);

		// Exit finishes the screen and stores 100 s under the page url plus /music, an entry apart
		// from the video's own.
		a.findViewById(R.id.music_exit).performClick();
		assertTrue(a.isFinishing());
		assertEquals(100, history.findByEpisodeUrl(video.refer + "/music").current.position);
	}

	@Test
	public void videoScreenSwitchesToMusicOnlyForAnMvWithMusic() throws Exception {
		PlayableVideo video = mv("m01", "1001");
		PlayerLauncher.startPlayerWithDetail(host, video.record, video);
		PlayerActivity v = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		// On mobile data the prompt's "play music" answer; the music screen then does not ask again.
		network(ConnectivityManager.TYPE_MOBILE);
		new NetworkPromptCallback(PlayerActivity.getPlayController(v)).onPromptReturn(DetectPromptReturn.eToplayMusic);
		// The answer closes the video screen and sets the current tab to 1. The music screen that
		// opens plays without showing a dialog.
		assertTrue(v.isFinishing());
		assertEquals(1, GlobalState.currentTab);
		PlayMusicActivity a = opened();
		playing(a);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With an empty music id, the same answer shows a toast and starts no music screen, yet
		// still finishes the video screen.
		video = mv("m06", "");
		PlayerLauncher.startPlayerWithDetail(host, video.record, video);
		v = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		new NetworkPromptCallback(PlayerActivity.getPlayController(v)).onPromptReturn(DetectPromptReturn.eToplayMusic);
		assertEquals("暂无此音乐", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(v.isFinishing());
	}

	@Test
	public void withoutNetworkTheErrorPanelRetriesOrOpensTheSettings() throws Exception {
		// Passing -1 to network leaves the device with no connection.
		network(-1);
		PlayableVideo video = mv("m01", "1001");
		PlayerLauncher.startMusicPlayer(host, video.record, video);
		PlayMusicActivity a = opened();
		shadowOf(Looper.getMainLooper()).idle();
		View error = a.findViewById(R.id.tips_no_connection);
		assertEquals(View.VISIBLE, error.getVisibility());

		a.findViewById(R.id.btn_full_setting).performClick();
		// The settings button asks for the wireless settings screen. The retry, with Wi-Fi back,
		// hides the panel, and playback then starts on the same screen.
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
		network(ConnectivityManager.TYPE_WIFI);
		a.findViewById(R.id.btn_full_retry).performClick();
		assertEquals(View.GONE, error.getVisibility());
		playing(a);
	}
}
