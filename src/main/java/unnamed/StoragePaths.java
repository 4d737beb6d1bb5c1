/*
 * Fixed directory paths on external storage, resolved once at class initialization from
 * getExternalStorageDirectory; most sit under baseDir.
 */
package unnamed;

import android.os.Environment;

public final class StoragePaths {
    public static final String baseDir = Environment
            .getExternalStorageDirectory() + "/vendor/mv/";
    public static final String cacheDir = baseDir + "/cache/";
    public static final String imageDir = baseDir + "/image/";
    public static final String fileDir = baseDir + "file/";
    /**
     * Built from the storage root rather than baseDir, so this path lies beside the mv folder, not
     * inside it.
     */
    public static final String playerFileDir = Environment
            .getExternalStorageDirectory() + "/vendor/player/file/";
    public static final String logDir = baseDir + "log/";
    public static final String crashDir = baseDir + "/crash/";
    public static final String upgradeAppDir = baseDir + "/upgrade/app/";
    public static final String upgradeLibDir = baseDir + "/upgrade/lib/";

}
