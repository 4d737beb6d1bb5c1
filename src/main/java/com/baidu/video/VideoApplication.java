package com.baidu.video;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.AppInfo;
import unnamed.ContextHolder;

/**
 * The application: the one instance every part of the app reaches through getInstance.
 */
public class VideoApplication extends Application implements ContextHolder {
	private static VideoApplication instance;

	public static VideoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			AppInfo.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	@Override
	public Context getContext() {
		return this;
	}
}
