/*
 * Holds one option of a FilterCondition: its display title and the term it stands for.
 */
package unnamed;

import org.json.JSONObject;

public final class FilterValue {

	public String title;

	public String term;

	final SingerList owner;

	public FilterValue(SingerList owner, JSONObject val) {
		this.owner = owner;
		title = val.optString("title");
		term = val.optString("term");
	}

}
