/*
 * Maps HistoryRecord objects to rows of the album table and back. insert, update and delete act on
 * one record through its rowId, and queryAll reads every row. Writing flattens the fields into
 * ContentValues and turns current's Bundle into a JSON object. Reading reverses this, rebuilding
 * current through NavItem.fromBundle and linking it back to its record. The caller supplies the
 * database, and this class never opens or closes it.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DAO for the album table: the history and favorite records. Columns are named after the
 * HistoryRecord fields; current holds the current video's toBundle values as JSON. Update and
 * delete find the row by the record's rowId, so a changed id is written too.
 */
final class ScanDirsDao {
	static final String TABLE_NAME = "album";

	static final String CREATE_TABLE_SQL = "CREATE TABLE album(_ID INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, title TEXT, singer TEXT, duration TEXT, musicId TEXT, refer TEXT, url TEXT, type INTEGER, imageUrl TEXT, albumId TEXT, listName TEXT, site TEXT, year TEXT, episodePrefix TEXT, favorite INTEGER, inHistory INTEGER, favoriteTime INTEGER, favoriteName TEXT, favoriteImage TEXT, time INTEGER, enabled INTEGER, current TEXT)";

	private SQLiteDatabase database = null;

	public ScanDirsDao(SQLiteDatabase database) {
		this.database = database;
	}

	/** The new row id is kept in the record; -1 when the insert fails. */
	public final long insert(HistoryRecord record) {
		// The -1 that insert returns on failure is stored as rowId, so the record still looks
		// unstored.
		record.rowId = database.insert(TABLE_NAME, null, toContentValues(record));
		return record.rowId;
	}

	public final void update(HistoryRecord record) {
		// A rowId of -1 matches no row, so updating a record that was never stored changes
		// nothing.
		database.update(TABLE_NAME, toContentValues(record), "_ID=?", new String[]{record.rowId + ""});
	}

	public final void delete(HistoryRecord record) {
		// As with update, a record with rowId -1 deletes nothing.
		database.delete(TABLE_NAME, "_ID=?", new String[]{record.rowId + ""});
	}

	/** Every record, newest row first. */
	public final List<HistoryRecord> queryAll() {
		List<HistoryRecord> list = new ArrayList<HistoryRecord>();
		// Ordering by _ID descending puts the last inserted record first; an update keeps its
		// row's place.
		Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, "_ID desc");
		try {
			while (cursor.moveToNext()) {
				list.add(read(cursor));
			}
		} finally {
			// The cursor is closed in finally, so a failing read still releases it.
			cursor.close();
		}
		return list;
	}

	private static ContentValues toContentValues(HistoryRecord record) {
		ContentValues values = new ContentValues();
		values.put("id", record.id);
		values.put("name", record.name);
		values.put("title", record.title);
		values.put("singer", record.singer);
		values.put("duration", record.duration);
		values.put("musicId", record.musicId);
		values.put("refer", record.refer);
		values.put("url", record.url);
		values.put("imageUrl", record.imageUrl);
		values.put("albumId", record.albumId);
		values.put("listName", record.listName);
		values.put("site", record.site);
		values.put("year", record.year);
		values.put("episodePrefix", record.episodePrefix);
		values.put("favoriteName", record.favoriteName);
		values.put("favoriteImage", record.favoriteImage);
		values.put("type", record.type);
		// ContentValues stores a boolean as an integer, 1 or 0, and read turns it back with != 0.
		values.put("favorite", record.favorite);
		values.put("inHistory", record.inHistory);
		values.put("favoriteTime", record.favoriteTime);
		values.put("time", record.time);
		values.put("enabled", record.enabled);
		// A null current leaves the column out. An insert then stores NULL, while an update keeps
		// the JSON already in the row.
		if (record.current != null) {
			Bundle bundle = record.current.toBundle();
			JSONObject json = new JSONObject();
			try {
				for (String key : bundle.keySet()) {
					// Each Bundle value goes in as a JSON value under the same key.
					json.put(key, bundle.get(key));
				}
			} catch (JSONException e) {
				// A JSONException stops the copy at that key, and the keys already copied are
				// still stored.
				e.printStackTrace();
			}
			values.put("current", json.toString());
		}
		return values;
	}

	private static HistoryRecord read(Cursor cursor) {
		HistoryRecord record = new HistoryRecord();
		// Each column's index is looked up by name, so the column order in CREATE_TABLE_SQL does
		// not matter here.
		record.rowId = cursor.getLong(cursor.getColumnIndex("_ID"));
		record.id = text(cursor, "id");
		record.name = text(cursor, "name");
		record.title = text(cursor, "title");
		record.singer = text(cursor, "singer");
		record.duration = text(cursor, "duration");
		record.musicId = text(cursor, "musicId");
		record.refer = text(cursor, "refer");
		record.url = text(cursor, "url");
		record.imageUrl = text(cursor, "imageUrl");
		record.albumId = text(cursor, "albumId");
		record.listName = text(cursor, "listName");
		record.site = text(cursor, "site");
		record.year = text(cursor, "year");
		record.episodePrefix = text(cursor, "episodePrefix");
		record.favoriteName = text(cursor, "favoriteName");
		record.favoriteImage = text(cursor, "favoriteImage");
		record.type = cursor.getInt(cursor.getColumnIndex("type"));
		record.favorite = cursor.getInt(cursor.getColumnIndex("favorite")) != 0;
		record.inHistory = cursor.getInt(cursor.getColumnIndex("inHistory")) != 0;
		record.favoriteTime = cursor.getLong(cursor.getColumnIndex("favoriteTime"));
		record.time = cursor.getLong(cursor.getColumnIndex("time"));
		record.enabled = cursor.getInt(cursor.getColumnIndex("enabled")) != 0;
		String current = cursor.getString(cursor.getColumnIndex("current"));
		if (current != null) {
			record.current = readVideo(current);
			// The link from the video back to its record is set here, because readVideo builds the
			// video without it.
			record.current.record = record;
		}
		return record;
	}

	/** A null column reads as "", so callers can compare without null checks. */
	private static String text(Cursor cursor, String column) {
		String text = cursor.getString(cursor.getColumnIndex(column));
		return text == null ? "" : text;
	}

	/** Rebuilds a PlayableVideo from its toBundle values stored as JSON. */
	private static PlayableVideo readVideo(String text) {
		Bundle bundle = new Bundle();
		try {
			JSONObject json = new JSONObject(text);
			for (Iterator it = json.keys(); it.hasNext(); ) {
				String key = (String) it.next();
				Object value = json.get(key);
				// A JSON number comes back as Integer only when it is whole and fits in an int. A
				// fraction or a long falls through to the string branch, so a stored 4.5 returns
				// as the string "4.5".
				if (value instanceof Integer) {
					bundle.putInt(key, (Integer) value);
				} else if (value instanceof Boolean) {
					bundle.putBoolean(key, (Boolean) value);
				} else {
					bundle.putString(key, String.valueOf(value));
				}
			}
		} catch (JSONException e) {
			// Bad JSON leaves the Bundle with the keys read before the error, and the video is
			// still built from that Bundle.
			e.printStackTrace();
		}
		return NavItem.fromBundle(bundle).asRemote();
	}
}
