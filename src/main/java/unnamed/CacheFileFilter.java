/*
 * Selects regular files ending in .log or .dat.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files LogFileScanTask handles in the log directory: saved logs (.log) to upload
 * and old .dat files to delete.
 */
final class CacheFileFilter implements FileFilter {
	/**
	 * The task is accepted but not kept, so the filter's choice depends only on the file.
	 */
	CacheFileFilter(LogFileScanTask task) {
	}

	@Override
	public boolean accept(File file) {
		String name = file.getName();
		// For example app.log and old.dat pass, while app.txt or a folder named x.log does not.
		return file.isFile() && (name.endsWith(".log") || name.endsWith(".dat"));
	}
}
