/*
 * Robolectric tests of the main screen and its side drawer. They run at a fixed phone-sized
 * configuration with native graphics, so drawing produces real pixels. Each test builds and sets
 * up the activity and drains the main looper. The frames helper then draws and advances the clock
 * in 16 ms steps, so drawer animations finish before isDrawerOpen is read. The tests cover the
 * three menu lists, the highlight on the chosen channel row, toggling, back handling, the feedback
 * button, and the mode seek bar snapping to either end.
 */
package com.baidu.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.baidu.mv.R;
import com.baidu.video.VideoApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.ContentServer;
import unnamed.AppRestart;
import unnamed.GlobalState;
import unnamed.NavMenu;
import unnamed.NavMenuItem;
import unnamed.NavMenuProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoActivityTest {

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	private static VideoActivity start() {
		VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
		// Runs whatever the activity posted to the main looper during setup, so its lists are
		// filled before the tests inspect them.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ListView list(VideoActivity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/** Draws the screen frame by frame for a second, as a device would while the menu slides. */
	private static Bitmap frames(VideoActivity activity) {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Each pass draws the current state and then moves the clock one frame. The returned
		// bitmap therefore holds the last frame drawn, after the animation has settled.
		for (int i = 0; i < 60; i++) {
			root.draw(new Canvas(bitmap));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		return bitmap;
	}

	private static boolean menuOpen(VideoActivity activity) {
		return ((DrawerLayout) activity.findViewById(R.id.drawer)).isDrawerOpen(activity.findViewById(R.id.menu));
	}

	@Test
	public void startsWithSideMenuAndHomeSelected() throws Exception {
		ContentServer.start();
		VideoActivity activity = start();
		assertNotNull(VideoApplication.getInstance());
		assertTrue(ImageLoader.getInstance().isInited());

		assertEquals(3, list(activity, R.id.personal_list).getAdapter().getCount());
		ListView channels = list(activity, R.id.channel_list);
		assertEquals(4, channels.getAdapter().getCount());
		assertEquals(1, list(activity, R.id.more_list).getAdapter().getCount());
		assertEquals("Home", ((NavMenuItem) channels.getAdapter().getItem(0)).title);
		// The selected Home row is flagged hidden, and its row view carries the navigation
		// highlight colour as a plain colour background.
		assertTrue(((NavMenuItem) channels.getAdapter().getItem(0)).hidden);
		int highlight = activity.getResources().getColor(R.color.navigation_list_item_bg_color);
		assertEquals(highlight, ((ColorDrawable) channels.getChildAt(0).getBackground()).getColor());

		// The drawer is opened and frames are drawn until the slide ends. The last frame is then
		// written as a PNG under target/screenshots, creating the folder when it is missing.
		activity.toggleMenu();
		Bitmap bitmap = frames(activity);
		assertTrue(menuOpen(activity));
		File file = new File("target/screenshots/start.png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void tappingMenuItemHighlightsAndSelectsIt() {
		VideoActivity activity = start();
		activity.toggleMenu();
		frames(activity);
		ListView channels = list(activity, R.id.channel_list);
		// Tapping row 3 closes the drawer and moves the selection: that row becomes hidden and
		// Home stops being hidden.
		shadowOf(channels).performItemClick(3);
		frames(activity);
		assertFalse(menuOpen(activity));

		// The menu obtained from the provider reports the tapped item's id as its selection.
		NavMenu menu = (NavMenu) NavMenuProvider.create(activity);
		assertEquals(8196, menu.getSelected().id);
		assertTrue(((NavMenuItem) channels.getAdapter().getItem(3)).hidden);
		assertFalse(((NavMenuItem) channels.getAdapter().getItem(0)).hidden);
	}

	@Test
	public void toggleMenuOpensAndClosesAndBackClosesIt() {
		VideoActivity activity = start();
		activity.toggleMenu();
		frames(activity);
		assertTrue(menuOpen(activity));
		activity.toggleMenu();
		frames(activity);
		assertFalse(menuOpen(activity));

		activity.toggleMenu();
		frames(activity);
		// With the drawer open, back only closes the drawer and does not finish the activity.
		activity.onBackPressed();
		frames(activity);
		assertFalse(menuOpen(activity));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void feedbackButtonOpensFeedback() {
		VideoActivity activity = start();
		activity.findViewById(R.id.menu_feedback).performClick();
		// The shadow records the started intent instead of launching it, so only the target class
		// is checked.
		assertEquals(FeedbackActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void modeSwitchSetsCurrentTab() {
		VideoActivity activity = start();
		SeekBar bar = (SeekBar) activity.findViewById(R.id.mode_switch);
		// Setting the progress and then calling the stop-tracking callback imitates lifting a
		// finger. A high value snaps to the maximum and sets tab 1; a low one snaps to 0 and sets
		// tab 0.
		bar.setProgress(70);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(1, GlobalState.currentTab);
		assertEquals(bar.getMax(), bar.getProgress());

		bar.setProgress(30);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(0, GlobalState.currentTab);
		assertEquals(0, bar.getProgress());
	}
}
