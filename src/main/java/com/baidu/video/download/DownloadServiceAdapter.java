/*
 * As a ManagedService, its implementation also gets the lifecycle calls onCreate, onDestory and
 * onSave.
 */
package com.baidu.video.download;

import unnamed.ManagedService;

/**
 * Settings of the download engine, set from the debug settings view.
 */
public interface DownloadServiceAdapter extends ManagedService {
	void setLogLevel(int level);

	/** KB per second; 0 or less is no limit. */
	void setSpeedLimit(int kbps);
}
