/*
 * Measures and clears the app's cache and passes update checks and network-detection settings on
 * to other components. Sizes reach the screen through showCacheSize, which posts a megabyte string
 * to the inherited handler. Clearing runs a ClearCacheTask whose ClearCacheCallback calls back
 * into deleteDirWithProgress and showCacheSize, and reads host for controllers and resources.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.baidu.vslib.update.UpdateManager;

import java.io.File;
import java.text.DecimalFormat;

public class CacheManager extends BaseController {

    static final String TAG = CacheManager.class.getSimpleName();
    /**
     * The last size task started, kept so calculateCacheSize can tell whether one is still pending
     * or running.
     */
    private CacheSizeTask task;
    BaseActivity host;

    protected CacheManager(BaseActivity activity, Context context, Handler handler) {
        super(context, handler);
        host = activity;
    }

    /**
     * Adds the length of every file under file to the running total size, recursing into
     * subdirectories. A null or non-directory argument returns size unchanged, so a plain file
     * adds nothing. An exception ends that directory's walk and returns what was counted so far.
     */
    public final long getDirSize(File file, long size) {
        if ((file == null) || (!file.isDirectory()))
            return size;
        try {

            File[] arrayOfFile = file.listFiles();
            int i = arrayOfFile.length;
            for (int j = 0; j < i; j++) {
                File localFile = arrayOfFile[j];
                if (localFile.isDirectory()) {
                    size = getDirSize(localFile, size);
                    SystemClock.sleep(0L);
                } else {
                    size += localFile.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public final void calculateCacheSize() {
        // Only one size task runs at a time: a new one starts when none exists or the last has
        // FINISHED, since an AsyncTask instance can be executed once.
        if ((task == null) || (task.getStatus() == AsyncTask.Status.FINISHED)) {
            task = new CacheSizeTask(this);
            task.execute(new String[0]);
        }

    }

    protected final void clearWebData() {
        // The clear task runs asynchronously, so the two database deletions below do not wait for
        // it.
        new ClearCacheTask(host, new ClearCacheCallback(this)).execute(new String[0]);
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    protected final void checkUpdate() {
        UpdateHandler updateHandler = new UpdateHandler(host);
        UpdateSettings updateSettings = UpdateSettings.getInstance(host);
        new UpdateManager(host, updateHandler, updateSettings).checkUpdate();
    }

    protected final void setUpdateEnabled(boolean enabled) {
        NetDetector localNetDetector = (NetDetector) host.getController(NetDetector.class);
        localNetDetector.setNetDetect(enabled);
    }

    /**
     * Deletes only files, leaving the directories in place, and returns size plus the files'
     * lengths. Each length is added before the delete is tried, so failed deletes are still
     * counted. progress, when non-null, is updated only after a successful delete.
     */
    protected final long deleteDirWithProgress(File paramFile, long size, ClearCacheTask progress) {
        if ((paramFile == null) || (!paramFile.isDirectory())) {
            return size;
        } else {
            try {
                File[] arrayOfFile = paramFile.listFiles();
                int i = arrayOfFile.length;
                for (int j = 0; j < i; j++) {
                    File localFile = arrayOfFile[j];
                    if (localFile.isDirectory()) {
                        size = deleteDirWithProgress(localFile, size, progress);
                    } else {
                        size += localFile.length();
                        if (localFile.delete()) {
                            DecimalFormat localDecimalFormat = new DecimalFormat("##0.00 ");
                            if (progress != null) {
                                progress.updateProgress(new String[]{localDecimalFormat.format((float) (size / 1024L / 1024.0F))});
                                SystemClock.sleep(0L);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return size;
        }
    }

    /**
     * Bytes are cut to whole kilobytes before the float division: 5,767,168 bytes is 5632 KB, then
     * 5.5 MB. It is posted as what 1 with the text "5.50 " after 300 ms.
     */
    public final void showCacheSize(long size) {
        DecimalFormat localDecimalFormat = new DecimalFormat("##0.00 ");
        float f = (float) (size / 1024L / 1024.0F);
        Message localMessage = handler.obtainMessage(1, localDecimalFormat.format(f));
        handler.sendMessageDelayed(localMessage, 300L);
    }
}
