/*
 * Holds the state of one download, shared by the engine, the task table and the list screens:
 * identifying text, status and error codes, and byte counts. getKey decides identity, toJson and
 * fromJson give the stored form, and copyFrom moves the same fields between objects. Subclasses
 * supply getDetail, isFileMode and getType.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A download in the task list and the task table: a StreamItem (type 1) or a TaskRecord
 * (type 2), made by ItemFactory.
 */
public abstract class DownloadTask {
	/** 1 started, 2 stopped, 3 complete, 4 error, 5 queued; a new StreamItem has 6. */
	public int status = 0;
	public String title = "";
	public String url = "";
	public String refer = "";
	public String fileName = "";
	public String dirName = "";
	public String group = "";
	public String channelId = "";
	public String channelName = "";
	String episode = "";
	String albumId = "";
	/** Video type, as in PlayableVideo.type. */
	public int type = 0;
	/**
	 * Runtime only: toJson does not store it and copyFrom does not copy it.
	 */
	public int speed = 0;
	/** Percent done, 0 to 100. */
	public int progress = 0;
	/** Why the task failed (DownloadingAdapter): 9 sniff, 2 or 3 storage, 11 cancelled, 0 other. */
	public int errorCode = 0;
	/** Length in bytes, -1 while unknown. */
	public long totalSize = -1L;
	public long downloadedSize = 0L;
	public long taskId = 0L;

	public abstract TaskRecord getDetail();

	public abstract boolean isFileMode();

	public abstract int getType();

	public DownloadTask self() {
		return this;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Two tasks are the same download when their keys match: the page refer, or the url when
	 * there is no refer. The task table finds rows by it.
	 */
	public final String getKey() {
		// For example a task with an empty refer and url u has key u; once refer is set, two tasks
		// with different urls but the same refer share one key.
		return StringUtils.isEmpty(refer) ? url : refer;
	}

	public final String getState() {
		return String.valueOf(status);
	}

	/** A task that ended in error is not worth keeping. */
	public final boolean isValid() {
		// Every status except 4 counts as valid, including 0 and queued 5.
		return status != 4;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public final String getEpisode() {
		return episode;
	}

	public final String getAlbumId() {
		return albumId;
	}

	/** The stored form of the task, as kept in the task table. */
	protected JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			// Every field except speed is written under the same keys fromJson reads, so renaming
			// a key on one side alone loses that field on reload.
			json.put("title", title).put("url", url).put("refer", refer).put("fileName", fileName)
					.put("dirName", dirName).put("group", group).put("episode", episode)
					.put("albumId", albumId).put("channelId", channelId).put("channelName", channelName)
					.put("type", type).put("status", status).put("progress", progress)
					.put("errorCode", errorCode).put("totalSize", totalSize)
					.put("downloadedSize", downloadedSize).put("taskId", taskId);
		} catch (JSONException e) {
			// On failure the object built so far is returned, so it may lack the later fields.
			e.printStackTrace();
		}
		return json;
	}

	/** Reads back what toJson stored. */
	protected void fromJson(JSONObject json) {
		title = json.optString("title");
		url = json.optString("url");
		refer = json.optString("refer");
		fileName = json.optString("fileName");
		dirName = json.optString("dirName");
		group = json.optString("group");
		episode = json.optString("episode");
		albumId = json.optString("albumId");
		channelId = json.optString("channelId");
		channelName = json.optString("channelName");
		type = json.optInt("type");
		status = json.optInt("status");
		progress = json.optInt("progress");
		errorCode = json.optInt("errorCode");
		// A missing totalSize falls back to -1, the unknown value; other missing keys give "" or
		// 0, so an older row lacking a key still loads.
		totalSize = json.optLong("totalSize", -1L);
		downloadedSize = json.optLong("downloadedSize");
		taskId = json.optLong("taskId");
	}

	/** Takes every stored field of another task. */
	public void copyFrom(DownloadTask other) {
		// Also takes status and taskId, so the target assumes the other task's state and id, not
		// only its description.
		title = other.title;
		url = other.url;
		refer = other.refer;
		fileName = other.fileName;
		dirName = other.dirName;
		group = other.group;
		episode = other.episode;
		albumId = other.albumId;
		channelId = other.channelId;
		channelName = other.channelName;
		type = other.type;
		status = other.status;
		progress = other.progress;
		errorCode = other.errorCode;
		totalSize = other.totalSize;
		downloadedSize = other.downloadedSize;
		taskId = other.taskId;
	}
}
