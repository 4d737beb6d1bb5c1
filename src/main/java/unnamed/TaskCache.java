/*
 * Keeps one content string per url in the task_cache table of a database it is handed but never
 * opens or closes. put deletes any rows for the url before inserting, getContent returns the
 * content of the first matching row or null, and clear empties the table. DatabaseHelper clears
 * the table during the upgrade step at version 8.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * 对任务列表数据进行缓存
 *
 */
class TaskCache {
    private static final String TAG = TaskCache.class.getSimpleName();

    /**
     * The columns are an autoincrement _ID plus url and content, both TEXT; IF NOT EXISTS lets the
     * create run again without error.
     */
    static final String CREATE_TABLE_SQL = String.format(
            "CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
            "task_cache", "_ID",
            "url", "content");

    private SQLiteDatabase database = null;

    public TaskCache(SQLiteDatabase database) {
        this.database = database;
    }

    public long put(String url, String content) {
        database.delete("task_cache",
                "url=?", new String[] {
                    url
                });
        // Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does.
        return database.insert("task_cache",
                null, getContentValues(url, content));
    }

    public void clear() {
        database.delete("task_cache", null,
                null);
    }

    public String getContent(String url) {
        Cursor cursor = null;
        try {
            cursor = database.query("task_cache",
                    new String[] {
                            "_ID",
                            "url",
                            "content"
                    },
                    "url=?", new String[] {
                        url
                    }, null, null, null);
            // No matching row, or a SQLiteException (which is printed), leads to null; the cursor
            // is closed in every case.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor
                        .getColumnIndex("content"));
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    private ContentValues getContentValues(String url, String content) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("content", content);
        return values;
    }
}
