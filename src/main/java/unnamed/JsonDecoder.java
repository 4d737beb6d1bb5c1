/*
 * Strips a JSONP wrapper so the result can be handed straight to a JSON parser.
 */
package unnamed;

/**
 * Takes the JSON out of a reply that may come wrapped as a JSONP call, name(...) or name(...);
 */
public final class JsonDecoder {
	public static String decode(String text) {
		String json = text.trim();
		if (json.startsWith("{") || json.startsWith("[")) {
			return json;
		}
		int open = json.indexOf('(');
		int close = json.lastIndexOf(')');
		// With no '(' or with ')' before the first '(', the trimmed text is returned as it is. For
		// example, cb({"a":1}); yields {"a":1}.
		if (open < 0 || close < open) {
			return json;
		}
		return json.substring(open + 1, close).trim();
	}
}
