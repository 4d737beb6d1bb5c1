/*
 * Reads and replaces NavMenuItem rows in "navigation_table" of a database the caller passes in.
 * Both query methods and replaceAll lock this DAO object while they work. The query methods catch
 * SQLiteException, print it and return an empty list. replaceAll lets exceptions through; its
 * transaction then ends without being marked successful, so the old rows stay.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航表DAO
 *
 */
public class NavigationDao {

	// 表名
	static final String TABLE_NAME = "navigation_table";

	// 名称的字段
	static final String NAME = "name";

	// tag的字段
	static final String TAG = "tag";

	// icon的字段
	static final String ICON = "icon";

	// url的字段
	static final String URL = "url";

	// 类型的字段
	static final String TYPE = "type";

	// 过滤规则的字段
	static final String FILTER = "filter";

	/**
	 * Column holding NavMenuItem.extra as text.
	 */
	static final String EXTRA = "extra";

	static final String MASK = "mask";			// mask的字段

	// 建表的语句。
	static final String CREATE_TABLE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s TEXT, %s TEXT, %s INTEGER, %s TEXT)",
			TABLE_NAME, "_ID", NAME, TAG,
            ICON, TYPE, URL, FILTER, MASK, EXTRA);
	/**
	 * Database supplied by the constructor; this DAO neither opens nor closes it.
	 */
	private SQLiteDatabase database = null;

	public NavigationDao(SQLiteDatabase database) {
		this.database = database;
	}

	public final List<NavMenuItem> queryNavigationsByType() {
		synchronized (this) {
			ArrayList<NavMenuItem> navigations = new ArrayList<NavMenuItem>();
			Cursor naviCursor = null;
			try {
				String whereClause = TYPE + "=?";
				// The filter is bound as the text "4096"; the TYPE column's INTEGER affinity
				// converts it, so rows whose stored id is 4096 match.
				String[] whereArgs = new String[] { 4096 + "" };

				naviCursor = database.query(TABLE_NAME, null, whereClause,
						whereArgs, null, null, null);
	
				// addAll runs only after readNavigations finishes, so if it throws SQLiteException
				// the list returned is still empty.
				navigations.addAll(readNavigations(naviCursor));
				
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (naviCursor != null) {
					naviCursor.close();
				}
			}
			return navigations;
		}
	}

	public final List<NavMenuItem> queryAllNavigations() {
		synchronized (this) {
			ArrayList<NavMenuItem> navigations = new ArrayList<NavMenuItem>();
			Cursor cursor = null;
			try {
				// A null projection and a null where clause select every column of every row, with
				// no ORDER BY.
				cursor = database.query(TABLE_NAME, null, null, null, null,
                        null, null);

				navigations.addAll(readNavigations(cursor));
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			return navigations;
		}
	}

	/** Replaces every row with the given items, in one transaction; fields map to columns as readNavigations reads them. */
	public final void replaceAll(List<NavMenuItem> navigations) {
		synchronized (this) {
			// The delete and all inserts commit together; an exception before
			// setTransactionSuccessful makes endTransaction roll back, keeping the previous rows.
			database.beginTransaction();
			try {
				// Clears the table first, so an empty list leaves it empty once committed.
				database.delete(TABLE_NAME, null, null);
				for (NavMenuItem navigation : navigations) {
					ContentValues values = new ContentValues();
					values.put(NAME, navigation.title);
					values.put(TAG, navigation.tag);
					values.put(ICON, navigation.summary);
					values.put(TYPE, navigation.id);
					values.put(URL, navigation.target);
					values.put(FILTER, navigation.secondaryTarget);
					values.put(MASK, navigation.mask);
					values.put(EXTRA, navigation.extra);
					database.insert(TABLE_NAME, null, values);
				}
				// Reached only after every item has been inserted.
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}

	/**
	 * Columns map to fields as NAME to title, TAG to tag, ICON to summary, TYPE to id, URL to
	 * target, FILTER to secondaryTarget, MASK to mask and EXTRA to extra.
	 */
	private static List<NavMenuItem> readNavigations(Cursor cursor) {
		List<NavMenuItem> navigations = new ArrayList<NavMenuItem>();

		// A null cursor or an empty result gives an empty list; otherwise one item is built per
		// row until moveToNext fails.
		if (cursor != null && cursor.moveToFirst()) {
			while (true) {
				NavMenuItem navigation = new NavMenuItem();
                navigation.title = cursor.getString(cursor
                        .getColumnIndex(NavigationDao.NAME));
                navigation.tag = cursor
                        .getString(cursor.getColumnIndex(NavigationDao.TAG));
                navigation.summary = cursor.getString(cursor
                        .getColumnIndex(NavigationDao.ICON));
                navigation.id = cursor.getInt(cursor
                        .getColumnIndex(NavigationDao.TYPE));
                navigation.target = cursor.getString(cursor
                        .getColumnIndex(NavigationDao.URL));
                navigation.secondaryTarget = cursor.getString(cursor
                        .getColumnIndex(NavigationDao.FILTER));
                navigation.mask = cursor.getInt(cursor
                        .getColumnIndex(NavigationDao.MASK));
                navigation.extra = cursor.getString(cursor
                        .getColumnIndex(NavigationDao.EXTRA));

                navigations.add(navigation);
                
				if (!cursor.moveToNext()) {
					break;
				}
			}
		}
		
		return navigations;
	}
}
