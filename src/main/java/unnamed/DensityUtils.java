/*
 * Gathers static helpers with no shared state: digest turns any text into a fixed 32-character hex
 * id, and dipToPx scales density-independent sizes by the screen density.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small helpers: stable ids from urls, and dip to pixel sizes.
 */
public final class DensityUtils {
	/**
	 * MD5 of the UTF-8 text as 32 lower-case hex digits; null counts as "".
	 */
	public static String digest(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(
					(text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				// Each byte gives two hex digits, high nibble first; the & 15 masks drop the
				// sign-extended bits, so byte -85 (0xAB) becomes "a" then "b".
				hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Wraps the checked exception so callers need no handling; every Java platform must
			// provide MD5.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Whether the version 9 to 10 upgrade drops a stored record; no id is dropped.
	 */
	public static boolean shouldRemove(String id) {
		return false;
	}

	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dip at density 1.5 gives
		// 4.5 + 0.5 = 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
