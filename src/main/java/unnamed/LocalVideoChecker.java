/*
 * Static checks used before local playback. The SD-card flag is a cached snapshot that starts
 * false and changes only when refresh is called.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Checks local files before they are played, and whether the SD card was mounted when refresh()
 * last looked.
 */
public final class LocalVideoChecker {
	private static final LocalVideoChecker INSTANCE = new LocalVideoChecker();
	private static boolean sdcardAvailable = false;

	public static LocalVideoChecker getInstance() {
		return INSTANCE;
	}

	/** An existing, non-empty file. */
	public static boolean isPlayable(String path) {
		File file = new File(path);
		// A missing path, a directory and a zero-byte file all fail.
		return file.isFile() && file.length() > 0;
	}

	public static void refresh() {
		sdcardAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isSdcardAvailable() {
		return sdcardAvailable;
	}
}
