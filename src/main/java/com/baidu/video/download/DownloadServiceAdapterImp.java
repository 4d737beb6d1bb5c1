/*
 * setServiceFactory must come before setSpeedLimit, which looks up the download manager on each
 * call and casts it to DownloadManagerImpl. The log level is only stored, and the lifecycle
 * methods do nothing.
 */
package com.baidu.video.download;

import android.content.Context;

import unnamed.DownloadManager;
import unnamed.DownloadManagerImpl;
import unnamed.ServiceFactory;
import unnamed.ServiceFactoryAware;

/**
 * Hands the debug settings to the download engine, looked up through the service factory.
 */
public class DownloadServiceAdapterImp implements DownloadServiceAdapter, ServiceFactoryAware {
	/**
	 * Null until setServiceFactory; setSpeedLimit needs it.
	 */
	private ServiceFactory factory = null;
	/** Kept for the engine; the HTTP engine writes no log of its own. */
	private int logLevel = 0;

	@Override
	public void setServiceFactory(ServiceFactory factory) {
		this.factory = factory;
	}

	@Override
	public void setLogLevel(int level) {
		logLevel = level;
	}

	@Override
	public void setSpeedLimit(int kbps) {
		((DownloadManagerImpl) factory.getService(DownloadManager.class)).setSpeedLimit(kbps);
	}

	@Override
	public void setContext(Context context) {
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onDestory() {
	}

	@Override
	public void onSave() {
	}
}
