/*
 * A FileFilter for directory listings. It matches on file type and name suffix only, so a
 * directory named x.log is skipped.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the saved statistics files (regular files ending in .log) that count against
 * LogManager's file limit.
 */
final class LogFileFilter implements FileFilter {
	LogFileFilter(LogManager logManager) {
	}

	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().endsWith(".log");
	}
}
