package com.baidu.video.ui;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.baidu.mv.R;

import unnamed.BaseLifecycleActivity;
import unnamed.BaseLoadingFragment;
import unnamed.ChannelFragment;
import unnamed.FragmentEventListener;
import unnamed.LogManager;

/**
 * The launcher screen: a side menu (ChannelFragment) over the content area where the chosen
 * screen is shown.
 */
public class VideoActivity extends BaseLifecycleActivity implements FragmentEventListener {
	private static final String MENU_TAG = "menu";

	private DrawerLayout drawer;
	private View menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogManager.getInstance(this).logAppStart(this, System.currentTimeMillis());
		setContentView(R.layout.activity_video);
		drawer = (DrawerLayout) findViewById(R.id.drawer);
		menu = findViewById(R.id.menu);
		if (getSupportFragmentManager().findFragmentByTag(MENU_TAG) == null) {
			getSupportFragmentManager().beginTransaction().add(new ChannelFragment(), MENU_TAG).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unsent statistics are saved encrypted and uploaded at the next start
		if (isFinishing()) {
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

	public void toggleMenu() {
		if (drawer.isDrawerOpen(menu)) {
			drawer.closeDrawer(menu);
		} else {
			drawer.openDrawer(menu);
		}
	}

	/** Local (menu id 4097). */
	public void showLocal(String tab) {
		drawer.closeDrawer(menu);
	}

	/** Collect (menu id 4098). */
	public void showCollection() {
		drawer.closeDrawer(menu);
	}

	/** History (menu id 4099). */
	public void showHistory() {
		drawer.closeDrawer(menu);
	}

	/** Home (menu id 8193). */
	public void showVideoChannel() {
		drawer.closeDrawer(menu);
	}

	/** Recommend (menu id 8194). */
	public void showSoundtrackChannel(String title) {
		drawer.closeDrawer(menu);
	}

	/** Singers (menu id 8195). */
	public void showPhotoAlbumChannel(String title) {
		drawer.closeDrawer(menu);
	}

	/** Ranking (menu id 8196). */
	public void showAcgChannel() {
		drawer.closeDrawer(menu);
	}

	/** Menu id 8197, which no menu entry has. */
	public void showGameChannel() {
	}

	/** Settings (menu id 16387). */
	public void showLive() {
		drawer.closeDrawer(menu);
	}

	public void showSearch() {
		drawer.closeDrawer(menu);
	}

	@Override
	public void onFragmentEvent(BaseLoadingFragment fragment) {
	}
}
