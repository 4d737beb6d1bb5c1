/*
 * Implements DBWriter over one writable database opened through DatabaseHelper with the
 * application context. Every write builds a fresh DAO or TaskCache around that instance's shared
 * database. Add actions report success from the insert row id, where -1 means failure, while
 * updates and deletes report true without checking. addTasks batches inserts in one transaction
 * under a lock and gives up when the cancelled flag is set.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.video.VideoApplication;
import com.baidu.video.db.DBWriter;

import java.util.List;

public final class DatabaseWriter implements DBWriter {
    private SQLiteDatabase database;
    private boolean cancelled;
    /**
     * Created on the first getInstance call and reused afterwards. The public constructor can
     * still create further instances, each with its own DatabaseHelper.
     */
    private static DatabaseWriter instance = null;
    /**
     * Monitor held by addTasks; it is notified when a cancelled batch gives up.
     */
    private Object lock;

    public DatabaseWriter() {
        lock = new Object();
        database = (new DatabaseHelper(VideoApplication.getInstance()))
                .getWritableDatabase();
    }

    public static DBWriter getInstance() {
        if (instance == null)
            instance = new DatabaseWriter();
        return instance;
    }

    @Override
    public boolean addTasks(List list) {
        // All inserts share one transaction. If cancelled is seen midway, endTransaction without
        // setTransactionSuccessful rolls back the rows already inserted, and lock.notify wakes one
        // thread waiting on the lock.
        synchronized (lock) {
            database.beginTransaction();
            for (DownloadTask task : (List<DownloadTask>) list) {
                if (cancelled) {
                    database.endTransaction();
                    lock.notify();
                    return false;
                }
                // A failed single insert does not stop the batch or make it report false.
                addTask(task);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            return true;
        }
    }

    @Override
    public boolean addTask(DownloadTask task) {
        return new SearchHistoryDao(database).insert(
                task) != -1L;
    }

    @Override
    public boolean updateTask(DownloadTask task) {
        new SearchHistoryDao(database).update(
                task);
        return true;
    }

    @Override
    public boolean deleteTask(DownloadTask task) {
        new SearchHistoryDao(database).delete(task);
        return true;
    }

    @Override
    public boolean writeHistory(HistoryRecord record, DBWriter.Action action) {
        boolean result = false;
        ScanDirsDao dao = new ScanDirsDao(database);
        // Clear falls to default and returns false.
        switch (action) {
            default:
                return result;

            case Update:
                dao.update(record);
                return true;

            case Delete:
                dao.delete(record);
                return true;

            case Add:
                // Add succeeds only when the insert returns a row id other than -1; otherwise
                // control breaks to the final false.
                long id = dao.insert(record);
                if (id != -1L)
                    return true;
                break;
        }
        return false;
    }

    @Override
    public boolean writeLocalMusic(LocalMusic music, DBWriter.Action action) {
        boolean result = true;
        LocalVideoDao dao = new LocalVideoDao(database);
        // This writer handles Clear and empties the table. Update, delete and clear report true
        // without checking.
        switch (action) {
            case Update:
                dao.update(music);
                break;
            case Delete:
                dao.delete(music);
                break;
            case Add:
                if (dao.insert(music) == -1L)
                    result = false;
                break;
            case Clear:
                dao.deleteAll();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public boolean writeImage(ImageFileInfo imageInfo, DBWriter.Action action) {
        boolean result = false;
        ImageDao dao = new ImageDao(database);
        switch (action) {
            default:
                return result;

            case Update:
                dao.updatePath(imageInfo);
                return true;

            case Delete: // 删除数据
                dao.delete(imageInfo);
                return true;

            case Add: // 保存数据
                if (dao.insert(imageInfo) != -1L)
                    return true;
                break;
        }
        return false;
    }

    @Override
    public boolean putTaskCache(String url, String content) {
        // put first deletes rows for this url, so the result reflects only the new insert.
        return new TaskCache(database).put(url, content) != -1L;
    }

    @Override
    public void replaceNavigations(List<NavMenuItem> items) {
        new NavigationDao(database).replaceAll(items);
    }
}
