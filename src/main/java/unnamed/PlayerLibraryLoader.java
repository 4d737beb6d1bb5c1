/*
 * Process-wide loader for the player's native libraries. load starts a ZipDownloadRequest on the
 * shared request queue. If a download is already running, the caller waits on this object's
 * monitor instead. LoaderCallback calls finishLoading when the download succeeds or fails, which
 * clears the flag and wakes the waiters.
 */
package unnamed;

import com.baidu.net.HttpCallBack;
import com.baidu.video.VideoApplication;

import java.io.File;

public final class PlayerLibraryLoader {
    HttpCallBack callback = null;
    public static PlayerLibraryLoader instance = null;

    private boolean loading = false;

    private PlayerLibraryLoader() {
    }

    public static synchronized PlayerLibraryLoader getInstance() {
        if (instance == null) {
            instance = new PlayerLibraryLoader();
        }
        return instance;
    }

    public static boolean isLibraryReady() {
        // && binds tighter than ||, so this is built-in player OR (libffmpeg.so AND
        // libcyberplayer.so both present in the files directory).
        return ScreenUtils.isPlayerBuiltIn()
                || new File(VideoApplication.getInstance()
                .getFilesDir().getAbsolutePath()
                + "/libffmpeg.so").exists()
                && new File(
                VideoApplication.getInstance().getFilesDir()
                        .getAbsolutePath() + "/libcyberplayer.so")
                .exists();
    }

    public final synchronized void load(HttpCallBack callBack) {
        this.callback = callBack;
        if (this.loading) {
            // Block until the running download finishes
            try {
                // wait releases the monitor, so the synchronized finishLoading can run and
                // notifyAll wakes this caller.
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            this.startLoading();
        }
    }

    public static void preload() {
        if (isLibraryReady()) {
        }
    }

    private synchronized void startLoading() {
        this.loading = true;
        // The callback holds this loader so that finishing the download can reset loading.
        ZipDownloadRequest downloadRequest = new ZipDownloadRequest(
                new LoaderCallback(this));
        RequestQueueFactory.getInstance(VideoApplication.getInstance()).add(downloadRequest);
    }

    final synchronized void finishLoading() {
        // Clears the flag and wakes every waiting caller.
        this.loading = false;
        notifyAll();
    }
}
