/*
 * Reads a whole HttpResponse entity into memory and decodes it with a charset, UTF-8 by default;
 * readBody and the one-argument read are aliases.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Reads a response body as text, un-gzipping it when the server sent it gzipped.
 */
public final class ResponseReader {
	public static String read(HttpResponse response) throws IOException {
		return read(response, "UTF-8");
	}

	public static String readBody(HttpResponse response) throws IOException {
		return read(response);
	}

	public static String read(HttpResponse response, String charset) throws IOException {
		HttpEntity entity = response.getEntity();
		if (entity == null) {
			// A response without an entity gives "" rather than null.
			return "";
		}
		InputStream in = entity.getContent();
		Header encoding = response.getFirstHeader("Content-Encoding");
		try {
			// The header is checked, not the bytes. A value such as "x-gzip" also matches, and a
			// gzipped body sent without the header is returned undecoded.
			if (encoding != null && encoding.getValue().toLowerCase().contains("gzip")) {
				in = new GZIPInputStream(in);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			// The bytes are decoded only after the whole body is in, so a multibyte character
			// split across two 4096-byte reads stays intact.
			return out.toString(charset);
		} finally {
			// Closing the GZIPInputStream also closes the entity stream under it. If the
			// GZIPInputStream constructor throws, in still holds the entity stream, and this
			// closes it.
			in.close();
		}
	}
}
