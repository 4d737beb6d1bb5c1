/*
 * Keeps one playback session's download state in public fields that other player code reads and
 * writes directly. The constructor stores the service lookup and the url callback, and
 * getDownloadManager and setPlayUrl go through them.
 */
package com.baidu.video.player;

import unnamed.DownloadManager;
import unnamed.DownloadTask;
import unnamed.EventHandler;
import unnamed.EventRouter;
import unnamed.PlayableVideo;
import unnamed.ServiceFactory;
import unnamed.UrlSource;

/**
 * The download side of one playback session: where the item plays from (state), the download
 * task it plays through or will queue on stop (saveOnStop), and the task events routed to it.
 */
public final class TaskHandler {
	/** Where the item plays from. */
	public enum State {
		BigSiteLocal, BigSiteStream, SmallSiteLocal, SmallSiteStream, BigSitePart, SmallSitePart
	}

	/**
	 * Built in the field initializer with this handler, so task events routed through it can reach
	 * the session as soon as the object exists.
	 */
	public EventHandler listener = new EventRouter(this);
	/**
	 * A new session counts as streaming from a big site until something sets it otherwise.
	 */
	public State state = State.BigSiteStream;
	public DownloadTask task = null;
	public PlayableVideo video = null;
	public boolean saveOnStop = false;
	public UrlSource urlListener = null;
	private ServiceFactory services = null;

	public TaskHandler(ServiceFactory services, UrlSource urlListener) {
		this.services = services;
		this.urlListener = urlListener;
	}

	public DownloadManager getDownloadManager() {
		return (DownloadManager) services.getService(DownloadManager.class);
	}

	/** Code 0 tells the url listener to play the url. */
	public void setPlayUrl(String url) {
		urlListener.onResult(url, 0);
	}
}
