/*
 * Opens the SQLite database "bdplayer_database" at schema version 10 and builds or migrates its
 * tables from the CREATE_TABLE_SQL strings of the DAO and table classes. A fresh install and any
 * downgrade both run createTables, which drops every known table and recreates the full set,
 * losing stored rows. Upgrades run step by step, each step raising oldVersion so the next check
 * sees it. Only a database that starts at version 9 reaches migrateFromV9, which rewrites history
 * record ids.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.video.db.DBPartnerApp;

import java.util.List;

class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    private DatabaseHelper(Context context, String name) {
        // SQLiteOpenHelper compares version 10 with the stored version to choose onCreate,
        // onUpgrade or onDowngrade.
        super(context, name, null, 10);
    }

    public DatabaseHelper(Context context) {
        this(context, "bdplayer_database");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    private static void createTables(SQLiteDatabase db) {
        // Dropping every table first lets onCreate and onDowngrade share this method: the creates
        // below then always start from an empty schema.
        db.execSQL("DROP TABLE IF EXISTS task");
        db.execSQL("DROP TABLE IF EXISTS history_search");
        db.execSQL("DROP TABLE IF EXISTS album");
        db.execSQL("DROP TABLE IF EXISTS local_video");
        db.execSQL("DROP TABLE IF EXISTS image");
        db.execSQL("DROP TABLE IF EXISTS partner_app");
        db.execSQL("DROP TABLE IF EXISTS BrowserHistoryRecord");
        db.execSQL("DROP TABLE IF EXISTS BrowHomeListRecord");
        db.execSQL("DROP TABLE IF EXISTS brow_adress_history");
        db.execSQL("DROP TABLE IF EXISTS brow_search_history");
        db.execSQL("DROP TABLE IF EXISTS brow_adress_mark");
        db.execSQL("DROP TABLE IF EXISTS task_cache");
        db.execSQL("DROP TABLE IF EXISTS scan_dirs_table");
        db.execSQL("DROP TABLE IF EXISTS navigation_table");

        db.execSQL(SearchHistoryDao.CREATE_TABLE_SQL);
        db.execSQL(SearchHistoryTable2.CREATE_TABLE_SQL);
        db.execSQL(ScanDirsDao.CREATE_TABLE_SQL);
        db.execSQL(LocalVideoDao.CREATE_TABLE_SQL);
        db.execSQL(ImageDao.CREATE_TABLE_SQL);
        db.execSQL(DBPartnerApp.CREATE_TABLE_SQL);
        db.execSQL(ScanDirsTable.CREATE_TABLE_SQL);
        db.execSQL(LocalVideoTable.CREATE_TABLE_SQL);
        db.execSQL(BrowseAddressTable.CREATE_TABLE_SQL);
        db.execSQL(SearchHistoryTable.CREATE_TABLE_SQL);
        db.execSQL(NavigationTable.CREATE_TABLE_SQL);
        db.execSQL(TaskCache.CREATE_TABLE_SQL);
        db.execSQL(ScanDirsTable2.CREATE_TABLE_SQL);
        db.execSQL(NavigationDao.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions below 7 drop and recreate most tables, but task and navigation_table are not
        // dropped here. Setting oldVersion to 7 at the end lets the next step run in the same
        // call.
        if (oldVersion < 7) {
            db.execSQL("DROP TABLE IF EXISTS history_search");
            db.execSQL("DROP TABLE IF EXISTS album");
            db.execSQL("DROP TABLE IF EXISTS local_video");
            db.execSQL("DROP TABLE IF EXISTS image");
            db.execSQL("DROP TABLE IF EXISTS partner_app");
            db.execSQL("DROP TABLE IF EXISTS BrowserHistoryRecord");
            db.execSQL("DROP TABLE IF EXISTS BrowHomeListRecord");
            db.execSQL("DROP TABLE IF EXISTS brow_adress_history");
            db.execSQL("DROP TABLE IF EXISTS brow_search_history");
            db.execSQL("DROP TABLE IF EXISTS task_cache");
            db.execSQL("DROP TABLE IF EXISTS brow_adress_mark");
            db.execSQL("DROP TABLE IF EXISTS scan_dirs_table");
            db.execSQL(SearchHistoryTable2.CREATE_TABLE_SQL);
            db.execSQL(ScanDirsDao.CREATE_TABLE_SQL);
            db.execSQL(LocalVideoDao.CREATE_TABLE_SQL);
            db.execSQL(ImageDao.CREATE_TABLE_SQL);
            db.execSQL(DBPartnerApp.CREATE_TABLE_SQL);
            db.execSQL(LocalVideoTable.CREATE_TABLE_SQL);
            db.execSQL(BrowseAddressTable.CREATE_TABLE_SQL);
            db.execSQL(TaskCache.CREATE_TABLE_SQL);
            oldVersion = 7;
        }

        // Moves from 7 to 8 by adding the navigation and second scan-dir tables, then falls into
        // the version 8 step. For example, a start at 5 runs all three blocks.
        if (oldVersion == 7) {
            oldVersion++;
            db.execSQL(NavigationTable.CREATE_TABLE_SQL);
            db.execSQL(ScanDirsTable2.CREATE_TABLE_SQL);
        }

        // At 8 the task cache is emptied and the navigation DAO table is created. Because of the
        // else-if, a database that began at 9 skips this and goes to migrateFromV9.
        if (oldVersion == 8) {
            new TaskCache(db).clear();
            db.execSQL(NavigationDao.CREATE_TABLE_SQL);
        } else if (oldVersion == 9) {
            migrateFromV9(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any downgrade rebuilds the whole schema through createTables, so all stored data is
        // lost.
        if (oldVersion > newVersion) {
            createTables(db);
        }
    }

    // 只有9升级10 需要处理
    private static void migrateFromV9(SQLiteDatabase db, int oldVersion,
            int newVersion) {

        // Only the exact 9 to 10 step migrates; any other pair returns without changes.
        if (oldVersion != 9 || newVersion != 10) {
            return;
        }

        ScanDirsDao scanDirsTable = new ScanDirsDao(db);
        List<HistoryRecord> records = scanDirsTable.queryAll();
        // Records with enabled false are left untouched. An id starting with "browser_" is
        // replaced by "browser_yingyin_" plus digest(url). An id equal to digest(url) gets
        // "short_video_" in front, for example "abc" becomes "short_video_abc".
        for (HistoryRecord record : records) {
            if (!record.enabled) {
                continue;
            }

            String id = record.id;
            // Ids are compared against this digest of the url, and the rewritten ids end with it.
            String uri = DensityUtils.digest(record.url);

            // A record matching shouldRemove is deleted, and the id checks below still run on it.
            if (DensityUtils.shouldRemove(id)) {
                scanDirsTable.delete(record);
            }

            if (id.startsWith("browser_")) {
                record.id = "browser_yingyin_" + uri;
                scanDirsTable.update(record);
            } else if (id.equals(uri)) {
                record.id = "short_video_" + uri;
                scanDirsTable.update(record);
            }
        }

    }

}
