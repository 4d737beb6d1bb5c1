/*
 * Adds a ThirdAppsFragment into the content view, but only on the first creation.
 */
package com.baidu.video.ui;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.ThirdAppsFragment;

/**
 * The third-apps page opened from Settings: hosts ThirdAppsFragment, whose title bar's back
 * button closes it.
 */
public class ThirdAppsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a recreation the fragment manager restores the fragment on its own, so adding
		// another would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ThirdAppsFragment()).commit();
		}
	}
}
