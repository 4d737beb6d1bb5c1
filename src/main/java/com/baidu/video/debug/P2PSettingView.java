/*
 * Builds a vertical panel holding one number field and two buttons whose click listeners receive
 * this view. The field gets the id txt_task_info so that code holding the panel can find it.
 * getServiceManager gives those listeners the application's service factory.
 */
package com.baidu.video.debug;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.mv.R;
import com.baidu.video.VideoApplication;

import unnamed.LogLevelClickListener;
import unnamed.ServiceFactory;
import unnamed.SpeedLimitClickListener;

/**
 * Debug settings of the download engine: a number field and buttons that set it as the log
 * level or the speed limit (KB/s). Nothing opens it.
 */
public class P2PSettingView extends LinearLayout {

	public P2PSettingView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		EditText input = new EditText(context);
		input.setId(R.id.txt_task_info);
		Button logLevel = new Button(context);
		logLevel.setText("log level");
		logLevel.setOnClickListener(new LogLevelClickListener(this));
		Button speedLimit = new Button(context);
		speedLimit.setText("speed limit");
		speedLimit.setOnClickListener(new SpeedLimitClickListener(this));
		addView(input);
		addView(logLevel);
		addView(speedLimit);
	}

	/**
	 * The argument is ignored; the application's factory is returned, which requires
	 * VideoApplication.onCreate to have run.
	 */
	public static ServiceFactory getServiceManager(P2PSettingView view) {
		return VideoApplication.getInstance().getServiceFactory();
	}
}
