/*
 * Describes a cached image file and checks whether a path decodes to a usable bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageFileInfo {
	public long cacheId = -1L;
	public String path = "";
	public String label = "";
	public int rotation = 0;

	/**
	 * Decodes the whole file just to test it. Any exception, a null bitmap or a zero size yields
	 * false.
	 */
	public final static boolean isValidImage(String fileName) {
		boolean valid = true;
		try {
			Bitmap bitmap = BitmapFactory.decodeFile(fileName);
			if (bitmap == null || bitmap.getWidth() <= 0
					|| bitmap.getHeight() <= 0) {
				valid = false;
			}

			// Frees the decoded pixels at once, since the bitmap is only used for the size check.
			if (bitmap != null) {
				bitmap.recycle();
			}

		} catch (Exception e) {
			e.printStackTrace();
			valid = false;
		}

		return valid;
	}
}
