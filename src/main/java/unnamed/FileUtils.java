/*
 * Provides three independent static file operations: sanitizing a name, deleting a tree, and
 * unpacking a zip confined to a target folder.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers for the download folders.
 */
public final class FileUtils {
	/** The name with \ / : * ? " < > | and control characters replaced by '_'. */
	public static String toSafeName(String name) {
		// Each match is replaced one character for one, so "a/b:c?" becomes "a_b_c_" and the
		// length is kept.
		return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
	}

	/** Deletes a file or a folder with all it holds; a missing path is left alone. */
	public static void delete(String path) {
		delete(new File(path));
	}

	/** Unpacks the zip file into dir; entries that would land outside dir are skipped. */
	public static void unzip(String zip, String dir) throws IOException {
		// The trailing separator makes the prefix test exact: with dir /x/out, a path under
		// /x/out2 does not count as inside.
		String root = new File(dir).getCanonicalPath() + File.separator;
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try {
			byte[] buffer = new byte[8192];
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				File file = new File(dir, entry.getName());
				// Canonical paths resolve .. and links, so an entry such as ../a.txt is skipped
				// instead of written outside dir.
				if (!file.getCanonicalPath().startsWith(root)) {
					continue;
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are made for file entries too, since a zip need not list a file's
				// directories before it.
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					// read returns -1 at the end of the current entry, so this loop copies exactly
					// one entry.
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
	}

	private static void delete(File file) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion there.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		// Children go first because File.delete fails on a non-empty folder; a failed delete is
		// not reported.
		file.delete();
	}
}
