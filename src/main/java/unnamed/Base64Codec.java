/*
 * Static helpers around android.util.Base64 that hold no state.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 text of strings sent in report parameters.
 */
public final class Base64Codec {
	/** Base64 of the UTF-8 bytes, on one line. */
	public static String encode(String s) {
		// A fixed UTF-8 charset keeps the output the same on every device; "ab" becomes YWI=.
		return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}

	/** Would reveal a text the code hides; no decoder is written, so the text comes back as given. */
	public static String decode(String s) {
		return s;
	}
}
