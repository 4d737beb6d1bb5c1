/*
 * Measures cache usage off the main thread, then hands the total to CacheManager.showCacheSize
 * from onPostExecute, which runs on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

final class CacheSizeTask extends AsyncTask {
    final CacheManager manager;

    protected final Object doInBackground(Object aobj[])
    {
        Long long1 = Long.valueOf(0L);
        String s = CacheManager.TAG;
        File filesdir = new File(StoragePaths.cacheDir);
        long1 = Long.valueOf(0L + manager.getDirSize(filesdir, long1.longValue()));
        filesdir = manager.context.getCacheDir();
        // The size found for StoragePaths.cacheDir is passed as the starting value, and this
        // second call's result is returned as the total.
        return Long.valueOf(manager.getDirSize(filesdir, long1.longValue()));
    }

    protected final void onPostExecute(Object obj)
    {
        obj = (Long)obj;
        manager.showCacheSize(((Long) (obj)).longValue());
    }

    protected final void onProgressUpdate(Object aobj[])
    {
    }
    CacheSizeTask(CacheManager cachemanager)
    {
        manager = cachemanager;
    }
}
