/*
 * Static string helpers. encode and decode use UTF-8 form encoding and return the input when they
 * fail. getHost and getSiteKey take the host from Android's Uri parser.
 */
package unnamed;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL-encodes the free-text values that requests and logs send, decodes such values, and names the
 * site a URL points at.
 */
public final class KeywordEncoder {
	public static String encode(String text) {
		// Null encodes to "", so the result can be appended to a query without the text "null".
		if (text == null) {
			return "";
		}
		try {
			// This is form encoding, so a space becomes "+": for example, "a b&c" becomes
			// "a+b%26c".
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/** The decoded text, or the text itself when it is not validly encoded. */
	public static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		} catch (IllegalArgumentException e) {
			// URLDecoder throws IllegalArgumentException on a bad escape such as "%zz", and the
			// raw text is returned then.
			return text;
		}
	}

	/** The URL's host, "" when it has none. */
	public static String getHost(String url) {
		String host = url == null ? null : Uri.parse(url).getHost();
		return host == null ? "" : host;
	}

	/** The URL's host in lower case without a leading "www.", null when it has none. */
	public static String getSiteKey(String url) {
		String host = getHost(url).toLowerCase();
		if (host.length() == 0) {
			return null;
		}
		return host.startsWith("www.") ? host.substring(4) : host;
	}

	/** The site to show as a video's source: the host of its page, "" when unknown. */
	public static String toDisplayText(String refer) {
		return getHost(refer);
	}
}
