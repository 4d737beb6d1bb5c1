/*
 * Holds one filter choice, a title and a term, tied to the MvFilter that owns it; the JSON
 * constructor uses optString, so missing keys don't throw.
 */
package unnamed;

import org.json.JSONObject;

public final class FilterOption {
	public String title;

	public String term;

	final MvFilter owner;

	public FilterOption(final MvFilter mvFilter, final String title, final String term) {
		this.owner = mvFilter;
		this.title = title;
		this.term = term;
	}

	public FilterOption(final MvFilter mvFilter, final JSONObject o) {
		this.owner = mvFilter;
		this.title = o.optString("title");
		this.term = o.optString("term");
	}
}
