/*
 * Drives the settings screen of VideoActivity under Robolectric against a local ContentServer. It
 * covers the cache size and clearing, the stored checkbox values, the update check, and the
 * feedback, about and third-apps rows. Each test opens the screen through openSettings, which
 * starts the server and app services before building the activity. The shared until loop advances
 * the main looper's clock while background threads finish their work. After every test, restart
 * starts the server again and calls AppRestart.clear, so a test that stops the server or changes
 * stored values does not carry that into the next one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.detect.NetUsable;
import com.baidu.video.ui.FeedbackActivity;
import com.baidu.video.ui.SettingsAboutActivity;
import com.baidu.video.ui.ThirdAppsActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.LoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ContentServer;

/** Settings, opened from the side menu: cache, checkboxes, update check, about and third apps. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The Robolectric application of the current test; its cache directory holds one of the two
	 * files the cache test measures.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void restart() throws Exception {
		ContentServer.start(); // running again after the test that stops it
		AppRestart.clear();
	}

	/**
	 * Builds a fresh VideoActivity through create, start and resume, and clicks the first row of
	 * more_list. It then idles the main looper so the click's posted work has run and the settings
	 * views can be found. The server and AppRestart.services come first so they are in place by
	 * the time the activity starts.
	 */
	private static VideoActivity openSettings() throws Exception {
		ContentServer.start();
		AppRestart.services();
		VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
		shadowOf((ListView) activity.findViewById(R.id.more_list)).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Runs the main looper and its clock while background work goes on, until done holds. */
	private static void until(Callable<Boolean> done) throws Exception {
		// Up to 400 rounds of 50 ms looper time, 20 s of clock in all. A 5 ms real sleep in each
		// round gives worker threads time to post their results, and the loop stops early once
		// done holds.
		for (int i = 0; i < 400 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(5);
		}
		// Checked once more after the loop, so a condition still false after 400 rounds fails the
		// test instead of returning silently.
		assertTrue(done.call());
	}

	/**
	 * Writes the given number of zero bytes, creating any missing folders first, so the cache
	 * total the screen shows is exact.
	 */
	private static File write(File file, int bytes) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[bytes]);
		out.close();
		return file;
	}

	@Test
	public void showsCacheSizeAndClearCacheEmptiesIt() throws Exception {
		// 3670016 bytes is 3.5 × 1048576 and 1048576 is 1 × 1048576. One file sits under the app's
		// cache directory and one under StoragePaths.cacheDir, so together they make 4718592
		// bytes, shown as 4.50 MB.
		File app1 = write(new File(app.getCacheDir(), "img/a.tmp"), 3670016);
		File own = write(new File(StoragePaths.cacheDir, "b.tmp"), 1048576);
		VideoActivity a = openSettings();
		final TextView count = (TextView) a.findViewById(R.id.cache_buffer_count);
		// The size arrives from background work, so the test waits both for the text and for the
		// counter to become visible.
		until(() -> count.getText().toString().equals("4.50 MB") && count.getVisibility() == View.VISIBLE);

		// Checked right after the click, with no looper idling: the row already shows the cleaning
		// title and its icon, and a ProgressDialog is showing.
		a.findViewById(R.id.settings_clear_buffer).performClick();
		assertEquals(a.getString(R.string.cleaning_cache), ((TextView) a.findViewById(R.id.clear_buffer_title)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.cleaning_buffer_icon).getVisibility());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Clearing is over once the counter reads 0.00 MB. By then both files must be gone, the
		// dialog dismissed, the completion toast shown and the icon hidden again.
		until(() -> count.getText().toString().equals("0.00 MB"));
		assertFalse(app1.exists() || own.exists());
		assertFalse(dialog.isShowing());
		assertEquals(a.getString(R.string.settings_set_clearcache_complete), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.findViewById(R.id.cleaning_buffer_icon).getVisibility());
	}

	@Test
	public void checkboxesShowTheirStoredValueAndStoreTaps() throws Exception {
		// Push and gesture are stored as off before the screen opens, so the checkboxes must read
		// the stored values.
		AppPreferences prefs = (AppPreferences) CacheProvider.create(app);
		prefs.setVideoPush(false);
		prefs.setGestureOnPlaying(false);
		VideoActivity a = openSettings();
		NetDetector net = (NetDetector) a.getController(NetDetector.class);
		CheckBox push = (CheckBox) a.findViewById(R.id.settings_push_checkbox);
		CheckBox mobile = (CheckBox) a.findViewById(R.id.settings_3g_suggest);
		CheckBox gesture = (CheckBox) a.findViewById(R.id.settings_gesture_checkbox);
		assertFalse(push.isChecked() || gesture.isChecked());
		// The mobile-network box starts checked, although this test stored nothing for it.
		assertTrue(mobile.isChecked());
		assertEquals(NetUsable.ePrompt, net.getNetUsable()); // the default network is mobile

		// One click on each box turns push and gesture on in the preferences. Unchecking the
		// mobile box makes the detector report eEnable and not connected.
		push.performClick();
		mobile.performClick();
		gesture.performClick();
		assertTrue(prefs.isVideoPushEnabled());
		assertTrue(prefs.isGestureOnPlaying());
		assertFalse(mobile.isChecked() || net.isConnected());
		assertEquals(NetUsable.eEnable, net.getNetUsable());

		// A second click on push turns it off again in the preferences at once, so every tap is
		// stored as it happens.
		push.performClick();
		assertFalse(prefs.isVideoPushEnabled());

		// a later main screen of the same process shows the stored values as well
		push.performClick();
		// After the third push click, push is stored as on; the new activity must show both push
		// and gesture checked.
		a.onBackPressed();
		VideoActivity again = openSettings();
		assertTrue(((CheckBox) again.findViewById(R.id.settings_push_checkbox)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.settings_gesture_checkbox)).isChecked());
	}

	@Test
	public void updateCheckComparesWithTheServersNewestVersion() throws Exception {
		VideoActivity a = openSettings();
		// Called here to get the server instance, whose recorded requests the loop clears and
		// reads.
		ContentServer server = ContentServer.start();
		// Robolectric's mutable package info lets the test change the version name the app reads
		// from the package manager.
		PackageInfo info = shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName());
		// the catalogue's newest version is 1.10, which is after 1.9 (versions compare as numbers)
		String[][] cases = { { "1.9", "upgrade_check_has_new" }, { "1.10", "upgrade_check_no_new" } };
		for (String[] c : cases) {
			info.versionName = c[0];
			server.clearRequests();
			// Each check shows two toasts, the working notice and then the result. The loop
			// therefore waits for the count to grow by two from this snapshot and for the last
			// toast to be the expected result.
			final int toasts = ShadowToast.shownToastCount();
			// The expected message is looked up by the resource name in the case row; for example,
			// version 1.9 expects upgrade_check_has_new.
			final String expected = a.getString(a.getResources().getIdentifier(c[1], "string", a.getPackageName()));
			a.findViewById(R.id.settings_update).performClick();
			until(() -> ShadowToast.shownToastCount() == toasts + 2 && expected.equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(ShadowToast.showedToast(a.getString(R.string.dialog_upgrade_check_working)));
			// Requests are cleared before each click, so the first recorded request is this
			// check's call to /update/.
			assertEquals("/update/", server.requests().get(0).path);
		}

		// With the server stopped the check gets no answer, and its second toast must be the
		// failure message.
		server.stop();
		final int toasts = ShadowToast.shownToastCount();
		a.findViewById(R.id.settings_update).performClick();
		until(() -> ShadowToast.shownToastCount() == toasts + 2);
		assertEquals(a.getString(R.string.upgrade_check_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowsOpenFeedbackAndAboutWhichShowsTheVersion() throws Exception {
		VideoActivity a = openSettings();
		// Robolectric does not launch the activity; the test reads only the intent that the click
		// queued.
		a.findViewById(R.id.settings_feedback).performClick();
		assertEquals(FeedbackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		a.findViewById(R.id.settings_about).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		// The about screen is built from the queued intent, and its version line must show 1.0.
		SettingsAboutActivity about = Robolectric.buildActivity(SettingsAboutActivity.class, intent).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.version_info)).getText().toString());
		// The back button must finish the screen with in_from_left as its pending enter animation.
		about.findViewById(R.id.titlebar_back).performClick();
		assertTrue(about.isFinishing());
		assertEquals(R.anim.in_from_left, shadowOf(about).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void thirdAppsLoadsItsPageAndOffersRetryWhenItFails() throws Exception {
		VideoActivity a = openSettings();
		a.findViewById(R.id.settings_third_apps).performClick();
		ThirdAppsActivity third = Robolectric.buildActivity(ThirdAppsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// This screen shows the thirdary title bar and hides the personal one.
		assertEquals(View.GONE, third.findViewById(R.id.personal_titlebar).getVisibility());
		assertEquals(View.VISIBLE, third.findViewById(R.id.thirdary_titlebar).getVisibility());
		WebView web = (WebView) third.findViewById(R.id.webview);
		ShadowWebView page = shadowOf(web);
		ViewGroup root = (ViewGroup) web.getParent();
		// The loading view is the last child of the WebView's parent, and it must be showing
		// before the page has finished.
		View loading = root.getChildAt(root.getChildCount() - 1);
		assertTrue(loading instanceof LoadingView);
		assertEquals(View.VISIBLE, loading.getVisibility());

		// A WebView under Robolectric fetches nothing: the test reads the page it was given from the
		// stub server and plays the load through the WebView's client and download listener.
		String url = page.getLastLoadedUrl();
		// The page is fetched directly from ContentServer over a real connection; the first href
		// ending in .apk is the link it offers.
		InputStream in = new URL(url).openStream();
		Matcher apk = Pattern.compile("href=\"([^\"]+\\.apk)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		in.close();
		assertTrue(apk.find());
		// Calling the client's onPageFinished by hand plays the end of the load, and the loading
		// view must hide on it.
		page.getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, loading.getVisibility());
		// the link is served as a package, as a WebView would find before it hands it to the listener
		java.net.URLConnection link = new URL(apk.group(1)).openConnection();
		assertEquals("application/vnd.android.package-archive", link.getContentType());
		// Handing the link to the download listener must start an ACTION_VIEW activity for that
		// same URL.
		page.getDownloadListener().onDownloadStart(apk.group(1), "", "", link.getContentType(), link.getContentLengthLong());
		Intent view = shadowOf(third).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(apk.group(1), view.getDataString());

		// a failed load (as with the server down): the error view shows, and its retry loads the page again
		web.loadUrl("about:blank"); // so that the retry's load can be seen
		// ERROR_CONNECT on the page's URL shows tips_no_connection. Its retry button must hide the
		// error, show the loading view and load the same URL again. getLastLoadedUrl can only
		// prove this because about:blank was loaded in between.
		page.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url);
		View error = third.findViewById(R.id.tips_no_connection);
		assertEquals(View.VISIBLE, error.getVisibility());
		error.findViewById(R.id.btn_full_retry).performClick();
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(url, page.getLastLoadedUrl());

		// The title bar's back button finishes the third-apps screen.
		third.findViewById(R.id.titlebar_back).performClick();
		assertTrue(third.isFinishing());
	}
}
