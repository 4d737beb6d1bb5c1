/*
 * Stores ImageFileInfo rows in the "image" table of a database the caller passes in. The fields do
 * not match the column names one for one: path goes to the url column, label to the path column
 * and rotation to the type column. queryAll reads them back with the same mapping, so a stored
 * object round-trips unchanged. cacheId mirrors the row's _ID; insert assigns it, and updatePath
 * and delete use it to find the row.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

final class ImageDao {
    // 图片表名
    static final String TABLE_NAME = "image";

    // 图片URL的字段
    static final String URL = "url";

    // 图片路径的字段
    static final String PATH = "path";

    // 类型的字段
    static final String TYPE = "type";

    // 建表的语句
    static final String CREATE_TABLE_SQL = String.format(
            "CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT, %s INTEGER, reserved TEXT)",
            TABLE_NAME, "_ID",
            URL, PATH, TYPE);

    private SQLiteDatabase database = null;

    public ImageDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 on error; either value goes into
     * cacheId, and -1 matches no row in later update or delete calls.
     */
    public final long insert(ImageFileInfo imageFileInfo) {
        ContentValues value = new ContentValues();
        value.put(ImageDao.URL, imageFileInfo.path);
        value.put(ImageDao.PATH, imageFileInfo.label);
        value.put(ImageDao.TYPE, imageFileInfo.rotation);
        long id = database.insert(ImageDao.TABLE_NAME, null, value);
        imageFileInfo.cacheId = id;
        return id;
    }

    /**
     * Only the path column (taken from label) is rewritten; for example, cacheId 7 binds "7" to
     * "_ID=?".
     */
    public final void updatePath(ImageFileInfo imageFileInfo) {
        ContentValues value = new ContentValues();
        value.put(ImageDao.PATH, imageFileInfo.label);
        database.update(ImageDao.TABLE_NAME, value, "_ID=?",
                new String[]{imageFileInfo.cacheId + ""});
    }

    /**
     * A cacheId that matches no row deletes nothing.
     */
    public final void delete(ImageFileInfo imageFileInfo) {
        database.delete(ImageDao.TABLE_NAME, "_ID=?",
                new String[]{imageFileInfo.cacheId + ""});
    }

    /**
     * Rows come back newest first because of "_ID desc"; an empty table gives an empty list, and
     * the finally block closes the cursor even if reading throws.
     */
    public final List<ImageFileInfo> queryAll() {
        Cursor cursor = null;
        try {
            cursor = database.query(ImageDao.TABLE_NAME, new String[]{
                            "_ID", ImageDao.URL, ImageDao.PATH,
                            ImageDao.TYPE}, null, null, null, null,
                    "_ID desc");

            List<ImageFileInfo> list = new ArrayList<ImageFileInfo>();

            // moveToFirst is false on an empty result, which skips the loop; otherwise the loop
            // runs once per row until moveToNext fails.
            if (cursor.moveToFirst()) {
                while (true) {
                    ImageFileInfo imageInfo = new ImageFileInfo();
                    imageInfo.cacheId = cursor.getLong(cursor
                            .getColumnIndex("_ID"));
                    imageInfo.path = cursor.getString(cursor
                            .getColumnIndex(ImageDao.URL));
                    imageInfo.label = cursor.getString(cursor
                            .getColumnIndex(ImageDao.PATH));
                    imageInfo.rotation = cursor.getInt(cursor
                            .getColumnIndex(ImageDao.TYPE));
                    list.add(imageInfo);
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
}
