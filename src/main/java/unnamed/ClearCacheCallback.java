/*
 * Drives one cache clear for CacheManager. onPreExecute stores the task and shows its dialog;
 * doClear empties the controller's cache and two directories while summing freed bytes in
 * clearedBytes; onComplete reports the result. CacheSizeListener adds to the same total while the
 * controller clears.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.baidu.mv.R;

import java.io.File;

final class ClearCacheCallback implements ClearCacheTaskCallback {
    long clearedBytes;
    ClearCacheTask progress;
    CacheSizeCallback sizeCallback;
    final CacheManager outer;

    ClearCacheCallback(CacheManager cacheManager) {
        outer = cacheManager;
        clearedBytes = 0L;
        progress = null;
        sizeCallback = new CacheSizeListener(this);
    }

    @Override
    public final void onComplete() {
        // A missing or finishing host means the screen is going away, so no toast or size update
        // is posted.
        if ((outer.host == null) || (outer.host.isFinishing()))
            return;
        Toast localToast = Toast.makeText(outer.context, outer.host.getText(R.string.settings_set_clearcache_complete), Toast.LENGTH_SHORT);
        localToast.setGravity(17, 0, 0);
        localToast.show();
        // Reports zero, so the displayed cache size reads "0.00 " after clearing.
        outer.showCacheSize(0L);
    }

    @Override
    public final Object doClear() {
        CacheClearController cacheController = (CacheClearController) outer.host.getController(CacheClearController.class);
        if (cacheController != null)
            cacheController.clearCache(sizeCallback);
        File localFile = new File(StoragePaths.cacheDir);
        // Each deletion starts from the current clearedBytes, so progress keeps counting up across
        // the controller's reports and both directories.
        clearedBytes = outer.deleteDirWithProgress(localFile, clearedBytes, progress);
        localFile = outer.context.getCacheDir();
        clearedBytes = outer.deleteDirWithProgress(localFile, clearedBytes, progress);
        return null;
    }

    @Override
    public final void onPreExecute(ClearCacheTask progress, ProgressDialog dialog) {
        // Must run before doClear; while progress is null the deletions post no progress.
        this.progress = progress;
        dialog.setMessage(outer.host.getText(R.string.settings_set_clearcache_title));
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setGravity(17);
    }
}
