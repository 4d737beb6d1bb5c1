/*
 * Adds each size reported by the cache controller to the owning ClearCacheCallback's running total
 * and pushes that total, in megabytes, to its progress task.
 */
package unnamed;

import android.os.SystemClock;

import java.text.DecimalFormat;

final class CacheSizeListener implements CacheSizeCallback {
    final ClearCacheCallback owner;

    CacheSizeListener(ClearCacheCallback cacheCallback) {
        owner = cacheCallback;
    }

    @Override
    public final void onSizeChanged(long size) {
        owner.clearedBytes += size;
        DecimalFormat localDecimalFormat = new DecimalFormat("##0.00 ");
        // Example: 1,572,864 bytes is 1536 KB, shown as "1.50 ".
        float f = (float) (owner.clearedBytes / 1024L / 1024.0F);
        if (owner.progress != null)
            owner.progress.updateProgress(new String[]{localDecimalFormat.format(f)});
        SystemClock.sleep(0L);
    }
}
