/*
 * Starts the app's shared objects in a fixed order. onCreate first publishes the instance for
 * getInstance, then records the package's versionName in AppInfo.version and sets up the shared
 * image loader. It then builds the service factory and hands it, together with this application,
 * to a ServiceInitializer that starts the services asynchronously. Other code reaches the factory
 * through getServiceFactory and the initializer through getController, so both return null until
 * onCreate has run.
 */
package com.baidu.video;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.AppInfo;
import unnamed.ContextHolder;
import unnamed.ServiceFactory;
import unnamed.ServiceFactoryImpl;
import unnamed.ServiceInitializer;

/**
 * The application: the one instance every part of the app reaches through getInstance.
 */
public class VideoApplication extends Application implements ContextHolder {
	/**
	 * Set in onCreate; getInstance returns null until the system has called it.
	 */
	private static VideoApplication instance;
	private ServiceFactory serviceFactory;
	private ServiceInitializer initializer;

	public static VideoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any other start-up work, so code run later in onCreate can already call
		// getInstance.
		instance = this;
		try {
			// If the package lookup fails, the stack trace is printed, AppInfo.version keeps
			// whatever value it had, and start-up carries on.
			AppInfo.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Built on the main thread: its handlers bind to this looper. The services start in the
		// background; the factory registers them only in the main process.
		serviceFactory = new ServiceFactoryImpl();
		initializer = new ServiceInitializer();
		// Both fields are set before initAsync runs, so the background start already sees the
		// application and the factory.
		initializer.app = this;
		initializer.serviceFactory = serviceFactory;
		initializer.initAsync();
		unnamed.PushStarter.startIfEnabled(this);
	}

	public ServiceFactory getServiceFactory() {
		return serviceFactory;
	}

	public ServiceInitializer getController() {
		return initializer;
	}

	@Override
	public Context getContext() {
		return this;
	}
}
