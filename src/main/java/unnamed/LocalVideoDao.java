/*
 * Stores LocalMusic objects in the "local_video" table of a database the caller passes in.
 * toContentValues builds the column values for both insert and update: path goes to fullname,
 * position to tick, size to totalsize and getSortOrder to duration. queryAll reads the same
 * columns back into fresh objects from NavItemFactory, newest first. mediaId mirrors the row's _ID
 * and is the key that update and delete use.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

final class LocalVideoDao {
    // 本地视频表名
    static final String TABLE_NAME = "local_video";

    // 文件全名的字段
    static final String FULLNAME = "fullname";

    // 文件大小的字段
    static final String TOTALSIZE = "totalsize";

    // 时长的字段
    static final String DURATION = "duration";

    // tick的字段
    static final String TICK = "tick";

    // 建表的语句
    static final String CREATE_TABLE_SQL = String.format(
            "CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s INTEGER, %s INTEGER, %s INTEGER, reserved TEXT)",
            TABLE_NAME, "_ID", FULLNAME, TICK, TOTALSIZE, DURATION
    );
    private SQLiteDatabase database = null;

    public LocalVideoDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The row id returned by insert (-1 on error) is written back with setMediaId so later update
     * and delete calls can find the row.
     */
    public final long insert(LocalMusic localMusic) {
        ContentValues contentValues = toContentValues(localMusic);
        long mediaId = database.insert(TABLE_NAME, null, contentValues);
        localMusic.setMediaId(mediaId);

        return mediaId;
    }

    /**
     * Rewrites all four data columns of the row whose _ID equals mediaId; _ID itself is never
     * changed.
     */
    public final void update(LocalMusic localMusic) {
        ContentValues contentValues = toContentValues(localMusic);
        database.update(TABLE_NAME, contentValues, "_ID=?",
                new String[]{localMusic.getMediaId() + ""});
    }

    public final void delete(LocalMusic localMusic) {
        database.delete(TABLE_NAME, "_ID=?",
                new String[]{localMusic.getMediaId() + ""});
    }

    /**
     * A null where clause removes every row in the table.
     */
    public final void deleteAll() {
        database.delete(TABLE_NAME, null, null);
    }

    public final List<LocalMusic> queryAll() {
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, new String[]{
                            "_ID", FULLNAME, TICK, TOTALSIZE, DURATION}, null, null, null,
                    null, "_ID desc");

            List<LocalMusic> list = new ArrayList<LocalMusic>();

            if (cursor.moveToFirst()) {
                while (true) {
                    // Each row gets a new object from NavItemFactory.create(true).asLocal() before
                    // its fields are filled.
                    LocalMusic localMusic = NavItemFactory.create(true).asLocal();

                    localMusic.setMediaId(cursor.getLong(cursor
                            .getColumnIndex("_ID")));
                    localMusic.setPath(cursor.getString(cursor
                            .getColumnIndex(FULLNAME)));

                    localMusic.position = cursor.getInt(cursor
                            .getColumnIndex(TICK));
                    localMusic.setSize(cursor.getLong(cursor
                            .getColumnIndex(TOTALSIZE)));
                    // The duration column is read into setSortOrder and written from getSortOrder,
                    // so the value round-trips through the same field.
                    localMusic.setSortOrder(cursor.getInt(cursor
                            .getColumnIndex(DURATION)));

                    list.add(localMusic);
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }

            return list;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * _ID is left out, so insert receives an auto-increment id and update keeps the existing key.
     */
    private static ContentValues toContentValues(LocalMusic localMusic) {
        ContentValues contentValues = new ContentValues();

        contentValues.put(LocalVideoDao.FULLNAME, localMusic.getPath());
        contentValues.put(LocalVideoDao.TICK, localMusic.position);
        contentValues.put(LocalVideoDao.TOTALSIZE, localMusic.getSize());
        contentValues.put(LocalVideoDao.DURATION, localMusic.getSortOrder());

        return contentValues;
    }
}
