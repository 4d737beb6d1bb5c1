/*
 * Declares the database's write operations. Task methods take one DownloadTask or a list of them.
 * Record writes take a row plus an Action that says whether to add, update, delete or clear. Each
 * write returns a boolean, and cached responses are keyed by URL.
 */
package com.baidu.video.db;

import java.util.List;

import unnamed.DownloadTask;
import unnamed.HistoryRecord;
import unnamed.ImageFileInfo;
import unnamed.LocalMusic;
import unnamed.NavMenuItem;

/**
 * Write side of the local database: download tasks, history records, local videos, images and
 * cached HTTP responses.
 */
public interface DBWriter {
	/** What a write does with the given row. */
	enum Action {
		Add, Update, Delete, Clear
	}

	/**
	 * The list is raw-typed, so the compiler does not check its element type.
	 */
	boolean addTasks(List list);

	boolean addTask(DownloadTask task);

	boolean updateTask(DownloadTask task);

	boolean deleteTask(DownloadTask task);

	boolean writeHistory(HistoryRecord record, Action action);

	boolean writeLocalMusic(LocalMusic music, Action action);

	boolean writeImage(ImageFileInfo imageInfo, Action action);

	boolean putTaskCache(String url, String content);

	/** Replaces the side menu's stored rows. */
	void replaceNavigations(List<NavMenuItem> items);
}
