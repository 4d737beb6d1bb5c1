package unnamed;

import java.io.File;

/**
 * File helpers for the download folders.
 */
public final class FileUtils {
	/** The name with \ / : * ? " < > | and control characters replaced by '_'. */
	public static String toSafeName(String name) {
		return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
	}

	/** Deletes a file or a folder with all it holds; a missing path is left alone. */
	public static void delete(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
