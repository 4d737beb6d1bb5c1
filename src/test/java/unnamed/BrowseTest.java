/*
 * Robolectric tests that drive the browse pages of the main screen against the local content
 * server. Before each test, the server starts with an empty log, Wi-Fi becomes the active network,
 * and the app's service start is awaited. Helpers open pages from the side menu, count or read
 * logged requests by path and parameter, check the player intent, and scroll or drag lists. The
 * tests check loading, paging, caching in the database, the error panel, filters and the shake
 * sensor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppRestart.awaitIdling;
import static unnamed.AppRestart.idle;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.player.PlayMusicActivity;
import com.baidu.video.player.PlayerActivity;
import com.baidu.video.ui.HomeFragment;
import com.baidu.video.ui.SearchActivity;
import com.baidu.video.ui.VideoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import server.ContentServer;

/** Home, Hot songs, Ranking and the shake page, opened from VideoActivity's side menu. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	/**
	 * These prefixes are the request URLs that the database uses as cache keys; tests append
	 * parameters to them to look up cached pages.
	 */
	private static final String HOME = "http://portal.example/wisehome/?action=admvindex";
	private static final String RANKING = "http://portal.example/wisehome/?action=admvlist&req=";
	private static final String MVS = "http://portal.example/adnativemv/?";
	private final Application app = RuntimeEnvironment.getApplication();
	private ContentServer server;
	private VideoActivity activity;

	@Before
	public void start() throws Exception {
		server = ContentServer.start();
		server.clearRequests();
		AppRestart.network(ConnectivityManager.TYPE_WIFI);
		// Blocks until the app's service start is done, or until the helper's time runs out, so
		// each test begins from the same state.
		AppRestart.services();
	}

	@After
	public void restart() throws Exception {
		// A test may have stopped the server, so it is started again before the singletons are
		// cleared.
		ContentServer.start();
		AppRestart.clear();
	}

	private VideoActivity launch() {
		activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
		// One 50 ms step runs the work the activity posted while setting up.
		idle();
		return activity;
	}

	/** Clicks a row of the side menu's channel list (0 Home, 1 Hot songs, 2 Singers, 3 Ranking, 4 the shake page when the server sent it). */
	private Fragment menu(int position) {
		shadowOf((ListView) activity.findViewById(R.id.channel_list)).performItemClick(position);
		// Fragment transactions commit asynchronously, so one looper step is needed before the
		// content container holds the new fragment.
		idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	private int count(String path, String param, String value) {
		int n = 0;
		for (ContentServer.Request r : server.requests())
			if (r.path.equals(path) && (param == null || value.equals(r.params.get(param))))
				n++;
		return n;
	}

	/** Parameters of the last request to the path. */
	private Map<String, String> last(String path) {
		Map<String, String> params = null;
		// Later matches overwrite earlier ones, so the last request wins; the result is null when
		// the path was never requested.
		for (ContentServer.Request r : server.requests())
			if (r.path.equals(path))
				params = r.params;
		return params;
	}

	private void assertPlays(String refer) {
		// getNextStartedActivity removes the intent it returns, so each call checks a newer start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(refer, intent.getBundleExtra("video").getString("refer"));
	}

	/** Scrolls the list to its last selectable row (the pull library's own last row is not). */
	private static void scrollToEnd(ListView list) {
		int last = list.getCount() - 1;
		// The tests rely on reaching the end of a list to load its next page.
		list.setSelection(list.getAdapter().isEnabled(last) ? last : last - 1);
		idle();
	}

	/** Pulls the list down by a finger's drag and lets go: the list refreshes. */
	private static void pull(PullToRefreshListView list) {
		long t = SystemClock.uptimeMillis();
		// The finger goes down at y=10, moves in 20 px steps from 30 to 610, then lifts at 610.
		// This 600 px drag is enough for the list to be refreshing on release.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 610; y += 20)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, 100, 610, 0));
		assertTrue(list.isRefreshing());
	}

	@Test
	public void homeShowsServedMvsThenTheCachedListFirstAndPlaysATap() throws Exception {
		// the menu's first channel row (home) is chosen at start
		final HomeFragment home = (HomeFragment) launch().getSupportFragmentManager().findFragmentById(R.id.content);
		// Waiting for 11 rows and an idle loader means the response has been stored before the
		// database is checked.
		awaitIdling(() -> HomeFragment.getListAdapter(home).getCount() == 11 && !HomeFragment.getLoader(home).loading);
		assertEquals("心跳加速", ((WorkInfo) HomeFragment.getWorkList(home).get(0)).title);
		assertNotNull(DatabaseDataSource.getInstance().getValue(HOME));

		// A tap on position 1 in video mode starts the player, with that item's play page as
		// refer.
		HomeFragment.getListView(home).performItemClick(null, 1, 1);
		assertPlays("http://portal.example/play/m15.html");
		// in music mode a tap opens the music player
		GlobalState.currentTab = 1;
		HomeFragment.getListView(home).performItemClick(null, 1, 1);
		assertEquals(PlayMusicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Resets video mode so the taps and tests that follow are not affected.
		GlobalState.currentTab = 0;
		home.getView().findViewById(R.id.titlebar_search).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Remembering the count lets the wait below detect exactly one extra home request from the
		// pull.
		int loads = count("/wisehome/", "action", "admvindex");
		final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.list_vew);
		pull(list);
		awaitIdling(() -> count("/wisehome/", "action", "admvindex") == loads + 1 && !list.isRefreshing());

		// With the server stopped, a fresh launch can only fill its 11 rows from the cached
		// response in the database.
		server.stop();
		launch();
		HomeFragment again = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
		assertEquals(11, HomeFragment.getListAdapter(again).getCount());
	}

	@Test
	public void homeShowsTheErrorPanelWhileTheServerIsDownAndRetryReloads() throws Exception {
		// With the server down, the home load fails and shows the full-screen error panel. Retry,
		// after the server is back, reloads the list and hides the panel.
		server.stop();
		final HomeFragment home = (HomeFragment) launch().getSupportFragmentManager().findFragmentById(R.id.content);
		awaitIdling(() -> HomeFragment.getErrorView(home).getVisibility() == View.VISIBLE);
		server = ContentServer.start();
		activity.findViewById(R.id.btn_full_retry).performClick();
		awaitIdling(() -> HomeFragment.getListAdapter(home).getCount() == 11);
		assertEquals(View.GONE, HomeFragment.getErrorView(home).getVisibility());
	}

	@Test
	public void hotSongsPagesTheGridFiltersOrdersAndPlays() throws Exception {
		launch();
		final HotSongFragment hot = (HotSongFragment) menu(1);
		// Nine videos and three order choices mark the first load as done; it was requested with
		// beg=0, and the pull requests it again.
		awaitIdling(() -> hot.videoAdapter.getCount() == 9 && hot.orderList.size() == 3);
		assertEquals(1, count("/adnativemv/", "beg", "0"));
		pull((PullToRefreshListView) activity.findViewById(R.id.list_vew));
		awaitIdling(() -> count("/adnativemv/", "beg", "0") == 2 && !hot.dataLoader.isLoading());

		// Reaching the end requests beg=18 and brings the grid to 12 videos. After that
		// hasMoreData is false, so a second scroll to the end sends nothing: three requests in
		// all.
		scrollToEnd(hot.listView);
		awaitIdling(() -> hot.videoAdapter.getCount() == 12);
		assertEquals("18", last("/adnativemv/").get("beg"));
		assertFalse(hot.hotSongModel.hasMoreData());
		scrollToEnd(hot.listView);
		assertEquals(3, count("/adnativemv/", null, null));
		// only a first page is cached
		assertNotNull(DatabaseDataSource.getInstance().getValue(MVS + "beg=0&end=18&order=pubtime"));
		assertNull(DatabaseDataSource.getInstance().getValue(MVS + "beg=18&end=36&order=pubtime"));

		((ViewGroup) hot.videoAdapter.getView(0, null, hot.listView)).getChildAt(1).performClick();
		assertPlays(hot.videoAdapter.getVideo(1).getPlayUrl());

		// the order row's toggle opens the filter panel: rows area and style, each 全部 first
		hot.orderView.getChildAt(1).performClick();
		assertEquals(View.VISIBLE, hot.filterView.getVisibility());
		// Child 2 is the first value after the row name and 全部. Picking it requests area=neidi,
		// and the grid shows three videos.
		filter(hot, 0, 2);
		awaitIdling(() -> count("/adnativemv/", "area", "neidi") == 1);
		awaitIdling(() -> hot.videoAdapter.getCount() == 3);
		((ViewGroup) hot.orderView.getChildAt(0)).getChildAt(1).performClick();
		awaitIdling(() -> count("/adnativemv/", "order", "hot") == 1);
		assertEquals("neidi", last("/adnativemv/").get("area"));
		// 日韩 has no 摇滚
		filter(hot, 0, 4);
		awaitIdling(() -> count("/adnativemv/", "area", "rihan") == 1 && !hot.dataLoader.isLoading());
		// Row 1, child 3 picks the rock style. Combined with area rihan, the server returns
		// nothing and the no-result view shows.
		filter(hot, 1, 3);
		awaitIdling(() -> hot.noResultView.getVisibility() == View.VISIBLE);
		assertEquals("rock", last("/adnativemv/").get("style"));
	}

	/** Taps a value of a filter row (child 0 of a row is its name). */
	private static void filter(HotSongFragment hot, int row, int child) {
		((ViewGroup) ((ViewGroup) hot.filterView.getChildAt(row)).getChildAt(0)).getChildAt(child).performClick();
	}

	@Test
	public void rankingShowsEachRegionPagesAndPlays() throws Exception {
		launch();
		// The first page and the next page of "all" fill its list even when another region was chosen while they loaded.
		Object log = ReflectionHelpers.getField(server, "log");
		final RankingFragment ranking;
		ViewGroup tabs;
		synchronized (log) {
			ranking = (RankingFragment) menu(3);
			tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.categorybar)).getChildAt(0);
			tabs.getChildAt(1).performClick();
		}
		final RankingListAdapter all = (RankingListAdapter) ranking.adapters.get("all");
		// 15 rows is the first page of all.
		awaitIdling(() -> all.getCount() == 15);
		// Still under the lock, this switches back to all, scrolls to request page 2, and switches
		// away before page 2 answers. The all list must still reach 24 rows.
		synchronized (log) {
			tabs.getChildAt(0).performClick();
			scrollToEnd((ListView) ranking.listViews.get("all"));
			tabs.getChildAt(1).performClick();
		}
		awaitIdling(() -> all.getCount() == 24);
		tabs.getChildAt(0).performClick();
		// Exactly one page-2 request was made, and scrolling to the end again requests no page 3.
		assertEquals(1, count("/wisehome/", "page", "2"));
		scrollToEnd((ListView) ranking.listViews.get("all"));
		assertEquals(0, count("/wisehome/", "page", "3"));
		// Only page 1 of a region is cached, keyed by its full URL.
		assertNotNull(DatabaseDataSource.getInstance().getValue(RANKING + "all&page=1"));
		assertNull(DatabaseDataSource.getInstance().getValue(RANKING + "all&page=2"));
		// a quoted null (the server's answer past the last page) ends paging and keeps the list
		RegionRankings pages = (RegionRankings) ranking.requestStates.get("all");
		pages.loadPage("\"NULL\"", 2);
		assertFalse(pages.getHasMore());
		assertEquals(24, pages.getRankings().size());

		// Tabs 1 to 4 are the regions after all; each loads its own six rows with one request.
		String[] regions = { "neidi", "gangtai", "rihan", "oumei" };
		for (int i = 0; i < regions.length; i++) {
			tabs.getChildAt(i + 1).performClick();
			final RankingListAdapter region = (RankingListAdapter) ranking.adapters.get(regions[i]);
			awaitIdling(() -> region.getCount() == 6);
			assertEquals(1, count("/wisehome/", "req", regions[i]));
		}
		((ListView) ranking.listViews.get("oumei")).performItemClick(null, 0, 0);
		assertPlays("http://portal.example/play/m19.html");
	}

	@Test
	public void shakePageFromTheServedMenuRowsVibratesOnAShake() throws Exception {
		// a first start with the server down keeps the four built-in channel rows
		server.stop();
		launch();
		assertEquals(4, ((ListView) activity.findViewById(R.id.channel_list)).getCount());
		// a start with the server up stores the served rows, which the menu shows from the next start
		server = ContentServer.start();
		// Clearing singletons between launches acts like a new process, so the stored menu rows
		// are read again.
		AppRestart.clear();
		launch();
		// Still four rows: the served rows are stored during this start but shown only from the
		// next. The wait confirms that five rows are in the database.
		assertEquals(4, ((ListView) activity.findViewById(R.id.channel_list)).getCount());
		awaitIdling(() -> DatabaseDataSource.getInstance().getAllNavigations().size() == 5);
		AppRestart.clear();
		// An accelerometer is added before the third launch so the shake page can register as its
		// listener.
		SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		launch();
		ListView channels = (ListView) activity.findViewById(R.id.channel_list);
		assertEquals(5, channels.getCount());
		assertEquals("Shake", ((NavMenuItem) channels.getItemAtPosition(4)).title);
		final HotRecommendFragment shake = (HotRecommendFragment) menu(4);
		TextView text = (TextView) activity.findViewById(R.id.virb_txt);
		// On opening, the page shows its shake text and listens to the accelerometer.
		assertTrue(text.getText().toString().endsWith("手机摇动了..."));
		assertTrue(shadowOf(sensors).hasListener(shake));

		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		text.setText("");
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 9.8f, 0, -9.9f }).build());
		// The first reading leaves the text empty. The second, with 12 on x, counts as a shake:
		// the text returns and the vibrator runs for 100 ms.
		assertEquals("", text.getText().toString());
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 12f, 0, 0 }).build());
		assertTrue(text.getText().toString().endsWith("手机摇动了..."));
		assertEquals(100, shadowOf((Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE)).getMilliseconds());
		// Opening personal row 2 leaves the shake page, which must unregister from the sensor.
		shadowOf((ListView) activity.findViewById(R.id.personal_list)).performItemClick(2);
		idle();
		assertFalse(shadowOf(sensors).hasListener(shake));
	}
}
