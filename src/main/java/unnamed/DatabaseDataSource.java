/*
 * Implements DataSource over one readable SQLite database, which is opened through DatabaseHelper
 * with the application instance the first time getInstance is called. Each getter builds a new DAO
 * around that shared database and returns its query result, so nothing is cached at this level.
 * History records come from ScanDirsDao, tasks from SearchHistoryDao.queryTasks and keyed values
 * from TaskCache.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.video.VideoApplication;

import java.util.List;

/**
 * 从数据库取数据
 * 
 */
public final class DatabaseDataSource implements DataSource
{
    /**
     * Opened once in the constructor and handed to every DAO this class creates.
     */
    private SQLiteDatabase database = null;

    // 实例对象
    private static DatabaseDataSource instance = null;

    // 私有构造器
    private DatabaseDataSource()
    {
        // getReadableDatabase opens the database, or lets the helper create it, during the first
        // getInstance call.
        database = new DatabaseHelper(VideoApplication.getInstance()).getReadableDatabase();
    }

    // 保证只有一个实例
    public static DataSource getInstance()
    {
        if (instance == null)
        {
            instance = new DatabaseDataSource();
        }
        // Every caller gets the same object, and so the same database.
        return instance;
    }

    @Override
    public List<String> getSearchHistory()
    {
        return new SearchHistoryDao(database).query();
    }

    @Override
    public List<HistoryRecord> getHistoryRecords()
    {
        return new ScanDirsDao(database).queryAll();
    }

    @Override
    public List<LocalMusic> getLocalVideos()
    {
        return new LocalVideoDao(database).queryAll();
    }

    @Override
    public List<ImageFileInfo> getImages()
    {
        return new ImageDao(database).queryAll();
    }

    @Override
    public List<DownloadTask> getTasks()
    {
        return new SearchHistoryDao(database).queryTasks();
    }

    @Override
    public String getValue(String key)
    {
        return new TaskCache(database).getContent(key);
    }

    @Override
    public List<NavMenuItem> getNavigations()
    {
        return new NavigationDao(database).queryNavigationsByType();
    }

    @Override
    public List<NavMenuItem> getAllNavigations()
    {
        return new NavigationDao(database).queryAllNavigations();
    }
}
