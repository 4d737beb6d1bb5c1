/*
 * Passes the singer extras to a new SingerDetailFragment and adds it into the content view. Back
 * runs the default handling and then sets the slide-out animation.
 */
package com.baidu.video.ui;

import android.os.Bundle;

import com.baidu.mv.R;

import unnamed.BaseActivity;
import unnamed.SingerDetailFragment;

/**
 * A singer's page: hosts SingerDetailFragment for the singer named by the "singer_id" and
 * "singer_name" extras, and slides back out when left.
 */
public class SingerDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SingerDetailFragment fragment = new SingerDetailFragment();
		// A missing extra comes back as null, which is passed on unchanged.
		fragment.setSingerId(getIntent().getStringExtra("singer_id"));
		fragment.setSingerName(getIntent().getStringExtra("singer_name"));
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
