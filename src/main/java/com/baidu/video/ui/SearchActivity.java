/*
 * Adds a SearchFragment into the content view and passes back presses to it first. Only when
 * handleBack returns false does the screen finish, using the slide-out animation that matches how
 * VideoActivity.showSearch opened it.
 */
package com.baidu.video.ui;

import android.os.Bundle;

import com.baidu.mv.R;

import unnamed.BaseActivity;
import unnamed.SearchFragment;

/**
 * The search screen: hosts SearchFragment. Back first closes the fragment's suggestions or results,
 * then leaves the screen sliding out.
 */
public class SearchActivity extends BaseActivity {
	private SearchFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new SearchFragment();
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
	}

	@Override
	public void onBackPressed() {
		if (!fragment.handleBack()) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}
}
