/*
 * A plain data holder for one history or favorite entry. ScanDirsDao fills and stores its fields,
 * and toBundle flattens it into a Bundle for the player's intent extra. The fields are public and
 * mutable. The string fields start as "" rather than null, so readers can compare them directly.
 * current and episodes link the record to its played and fetched videos.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * An album or single video the user played or marked as favorite, kept in the album table by
 * ScanDirsDao; current is the video last played in it, episodes its fetched PlayableVideos.
 */
public class HistoryRecord {
	/** Row of this record in the album table, set by ScanDirsDao; -1 until stored. */
	long rowId = -1L;

	/**
	 * These start as "", the same value ScanDirsDao.text gives for a NULL column, so a new record
	 * and a stored one both compare without null checks.
	 */
	public String id = "";
	public String name = "";
	public String title = "";
	public String singer = "";
	public String duration = "";
	public String musicId = "";
	public String refer = "";
	public String url = "";
	public String imageUrl = "";
	public String albumId = "";
	public String listName = "";
	public String site = "";
	public String year = "";
	public String episodePrefix = "";
	public String favoriteName = "";
	public String favoriteImage = "";
	public String newest = "";
	public String videoActors = "";
	public String channelId = "";
	public String channelName = "";
	public int type = 0;
	public float rating = 0F;
	public long time = 0L;
	public long favoriteTime = 0L;
	public boolean favorite = false;
	public boolean inHistory = false;
	public boolean fetched = false;
	public boolean dirty = false;
	public boolean enabled = true;
	public boolean haveNew = false;
	public boolean isFinish = false;
	public boolean push = false;
	public PlayableVideo current = null;
	/**
	 * A raw list that starts empty rather than null; ScanDirsDao's column list has no place for
	 * it, so only current survives a round trip through the table.
	 */
	public ArrayList episodes = new ArrayList();

	/**
	 * True for a single video, found again by its current video's refer; false for the series
	 * types 2 to 4 (TV, show, comic), found by albumId.
	 */
	public final boolean hasEpisode() {
		// Any type other than 2, 3 or 4 counts, including the default 0. For example, type 1
		// returns true and type 3 returns false.
		return type != 2 && type != 3 && type != 4;
	}

	/**
	 * The keys PlayController.handleIntent reads back from the "album" extra.
	 */
	public final Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("refer", refer);
		bundle.putString("name", name);
		bundle.putString("title", title);
		bundle.putString("singer", singer);
		// Several keys differ from the field names: albumId goes under "listid", listName under
		// "listname", imageUrl under "image", isFinish under "isfinish", inHistory under
		// "inHistoryList" and musicId under "music_id".
		bundle.putString("listid", albumId);
		bundle.putString("listname", listName);
		bundle.putString("image", imageUrl);
		bundle.putString("site", site);
		bundle.putFloat("rating", rating);
		bundle.putString("year", year);
		bundle.putInt("type", type);
		// A null current still writes the "current" key, with a null Bundle as its value, so
		// readers see the key present.
		bundle.putBundle("current", current == null ? null : current.toBundle());
		bundle.putString("newest", newest);
		bundle.putBoolean("haveNew", haveNew);
		bundle.putBoolean("isfinish", isFinish);
		bundle.putBoolean("push", push);
		bundle.putBoolean("inHistoryList", inHistory);
		bundle.putBoolean("favorite", favorite);
		bundle.putString("videoActors", videoActors);
		bundle.putString("duration", duration);
		bundle.putString("music_id", musicId);
		return bundle;
	}
}
