/*
 * Builds name=value pairs joined by '&' from a raw list of NameValuePair; buildQuery is the same
 * call under another name.
 */
package unnamed;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Joins name/value pairs into a query string. Values are taken as given: callers encode them.
 */
public final class ParamFormatter {
	public static String format(List params) {
		StringBuilder query = new StringBuilder();
		for (Object item : params) {
			NameValuePair pair = (NameValuePair) item;
			if (query.length() > 0) {
				query.append('&');
			}
			// A null value gives "name=". For example, [(a,1),(b,null)] gives "a=1&b=", and an
			// empty list gives "".
			query.append(pair.getName()).append('=').append(pair.getValue() == null ? "" : pair.getValue());
		}
		return query.toString();
	}

	public static String buildQuery(List params) {
		return format(params);
	}
}
