/*
 * Reads and writes download tasks in the task table of a database that the caller opens and owns.
 * toContentValues turns a task into the three stored columns. insert, update and delete match rows
 * on task_key. queryTasks rebuilds each task by passing the stored type to ItemFactory.create and
 * the json column to fromJson. Both queries sort by _ID, so rows come back in insertion order.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the task table: one row per download task, found by DownloadTask.getKey, holding the
 * task's kind and its toJson text.
 */
final class SearchHistoryDao {
	static final String TABLE_NAME = "task";

	static final String CREATE_TABLE_SQL = "CREATE TABLE task(_ID INTEGER PRIMARY KEY AUTOINCREMENT, task_key TEXT, type INTEGER, json TEXT)";

	private SQLiteDatabase database = null;

	public SearchHistoryDao(SQLiteDatabase database) {
		this.database = database;
	}

	/** Returns the new row id, or -1 when the insert fails. */
	public final long insert(DownloadTask task) {
		return database.insert(TABLE_NAME, null, toContentValues(task));
	}

	public final void update(DownloadTask task) {
		// Updates every row with the task's key. When no row matches, nothing changes and no row
		// is inserted, so a task must be inserted first.
		database.update(TABLE_NAME, toContentValues(task), "task_key=?", new String[]{task.getKey()});
	}

	public final void delete(DownloadTask task) {
		// insert never checks for an existing key, so this removes every row that shares the key.
		database.delete(TABLE_NAME, "task_key=?", new String[]{task.getKey()});
	}

	/** The keys of all stored tasks, oldest first. */
	public final List<String> query() {
		List<String> keys = new ArrayList<String>();
		Cursor cursor = database.query(TABLE_NAME, new String[]{"task_key"}, null, null, null, null, "_ID");
		try {
			while (cursor.moveToNext()) {
				keys.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return keys;
	}

	/** Every stored task rebuilt from its row, oldest first. */
	public final List<DownloadTask> queryTasks() {
		List<DownloadTask> tasks = new ArrayList<DownloadTask>();
		Cursor cursor = database.query(TABLE_NAME, new String[]{"type", "json"}, null, null, null, null, "_ID");
		try {
			while (cursor.moveToNext()) {
				// A type that ItemFactory does not build gives null, and that row is skipped.
				DownloadTask task = ItemFactory.create(cursor.getInt(0));
				if (task != null) {
					task.fromJson(new JSONObject(cursor.getString(1)));
					tasks.add(task);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return tasks;
	}

	private static ContentValues toContentValues(DownloadTask task) {
		ContentValues values = new ContentValues();
		values.put("task_key", task.getKey());
		values.put("type", task.getType());
		values.put("json", task.toJson().toString());
		return values;
	}
}
