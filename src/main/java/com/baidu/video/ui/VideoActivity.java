/*
 * Builds the drawer layout, adds the ChannelFragment menu once, and swaps the chosen screen into
 * the content area through showFragment, which also closes the drawer. Each screen fragment is
 * made on first use and kept in a field, so going back to a screen reuses the same instance and
 * whatever it has loaded. The activity logs the app start when it is created and queues a
 * navigation request after creation. It uploads the cached logs only when it is really finishing.
 * Back closes an open drawer before it leaves the activity.
 */
package com.baidu.video.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.baidu.mv.R;
import com.baidu.video.ui.widget.SlidingMenu;

import unnamed.BaseLifecycleActivity;
import unnamed.BaseLoadingFragment;
import unnamed.ChannelFragment;
import unnamed.FragmentEventListener;
import unnamed.HistoryFragment;
import unnamed.HotRecommendFragment;
import unnamed.HotSongFragment;
import unnamed.LocalFragment;
import unnamed.LogManager;
import unnamed.NavigationRequest;
import unnamed.SettingsFragment;
import unnamed.PersonalCollectFragment;
import unnamed.RankingFragment;
import unnamed.RequestQueueFactory;
import unnamed.SingerListFragment;

/**
 * The launcher screen: a side menu (ChannelFragment) over the content area where the chosen
 * screen is shown.
 */
public class VideoActivity extends BaseLifecycleActivity implements FragmentEventListener {
	private static final String MENU_TAG = "menu";

	private DrawerLayout drawer;
	private View menu;
	private SettingsFragment settingsFragment;
	private LocalFragment localFragment;
	private PersonalCollectFragment collectFragment;
	private HistoryFragment historyFragment;
	private HomeFragment homeFragment;
	private HotSongFragment hotSongFragment;
	private RankingFragment rankingFragment;
	private HotRecommendFragment hotRecommendFragment;
	private SingerListFragment singerListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// a new main screen has not shown the screens' data yet
		notifyDataChanged();
		LogManager.getInstance(this).logAppStart(this, System.currentTimeMillis());
		setContentView(R.layout.activity_video);
		drawer = (DrawerLayout) findViewById(R.id.drawer);
		menu = findViewById(R.id.menu);
		// After a recreation the manager has already restored the tagged menu fragment, so the
		// menu is added only when that tag is absent; otherwise there would be two menus.
		if (getSupportFragmentManager().findFragmentByTag(MENU_TAG) == null) {
			getSupportFragmentManager().beginTransaction().add(new ChannelFragment(), MENU_TAG).commit();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The side menu has been built from the stored rows by now: fetched rows show from the next start.
		RequestQueueFactory.getInstance(this).add(new NavigationRequest(null));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unsent statistics are saved encrypted and uploaded at the next start
		if (isFinishing()) {
			// isFinishing is false on a configuration change, so a rotation does not start the
			// upload.
			LogManager.getInstance(this).uploadCachedLogs();
		}
	}

	@Override
	public void onBackPressed() {
		if (drawer.isDrawerOpen(menu)) {
			drawer.closeDrawer(menu);
		} else {
			super.onBackPressed();
		}
	}

	/** The side-menu layout. */
	public SlidingMenu getSlidingMenu() {
		// The view with id drawer must be a SlidingMenu, or this cast throws ClassCastException.
		return (SlidingMenu) drawer;
	}

	public void toggleMenu() {
		if (drawer.isDrawerOpen(menu)) {
			drawer.closeDrawer(menu);
		} else {
			drawer.openDrawer(menu);
		}
	}

	/**
	 * Shows a screen's fragment in the content area with this activity as its listener, and closes
	 * the menu.
	 */
	private void showFragment(BaseLoadingFragment fragment, String tag) {
		// Set on every show, so a fragment reused from its field also gets this activity as its
		// listener.
		fragment.setListener(this);
		// replace removes whichever screen was shown, so the content area holds one screen at a
		// time, and the tag names that screen in the fragment manager.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, tag).commit();
		drawer.closeDrawer(menu);
	}

	/** Local (menu id 4097): tab is a tab label, null keeps the current tab (Downloading at first). */
	public void showLocal(String tab) {
		// support-v4 19.1.0 keeps a removed fragment's child manager without its activity, so a
		// LocalFragment (which nests its tabs) that was replaced cannot be added again
		if (localFragment == null || !localFragment.isAdded()) {
			localFragment = new LocalFragment();
		}
		// The tab is selected before the transaction, the same way for a new fragment and a reused
		// one.
		localFragment.selectTab(tab);
		showFragment(localFragment, "local");
	}

	/** Collect (menu id 4098). */
	public void showCollection() {
		if (collectFragment == null) {
			collectFragment = new PersonalCollectFragment();
		}
		showFragment(collectFragment, "collect");
	}

	/** History (menu id 4099). */
	public void showHistory() {
		if (historyFragment == null) {
			historyFragment = new HistoryFragment();
		}
		showFragment(historyFragment, "history");
	}

	/** Home (menu id 8193). */
	public void showVideoChannel() {
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
		}
		showFragment(homeFragment, "home");
	}

	/** Recommend (menu id 8194). */
	public void showSoundtrackChannel(String title) {
		if (hotSongFragment == null) {
			hotSongFragment = new HotSongFragment();
			// The title is applied only when the fragment is first made, so a later call with a
			// different title keeps the first one.
			hotSongFragment.setChannelTag(title);
		}
		showFragment(hotSongFragment, "hotsong");
	}

	/** Singers (menu id 8195). */
	public void showPhotoAlbumChannel(String title) {
		if (singerListFragment == null) {
			singerListFragment = new SingerListFragment();
			// As with the recommend screen, only the first title given is kept.
			singerListFragment.setTitleTag(title);
		}
		showFragment(singerListFragment, "singers");
	}

	/** Ranking (menu id 8196). */
	public void showAcgChannel() {
		if (rankingFragment == null) {
			rankingFragment = new RankingFragment();
		}
		showFragment(rankingFragment, "ranking");
	}

	/** The shake page (menu id 8197, which only a navigation-table row can have). */
	public void showGameChannel() {
		if (hotRecommendFragment == null) {
			hotRecommendFragment = new HotRecommendFragment();
		}
		showFragment(hotRecommendFragment, "shake");
	}

	/** Settings (menu id 16387). */
	public void showLive() {
		if (settingsFragment == null) {
			settingsFragment = new SettingsFragment();
		}
		showFragment(settingsFragment, "settings");
	}

	public void showSearch() {
		// Search is a separate activity, so the drawer is closed here rather than by showFragment.
		// The new screen slides in from the right, and SearchActivity slides it back out.
		drawer.closeDrawer(menu);
		startActivity(new Intent(this, SearchActivity.class));
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void onFragmentEvent(BaseLoadingFragment fragment) {
	}
}
