/*
 * Parses one filter group ("name", "field" and an optional "values" array) for a SingerList. Each
 * value becomes a FilterValue that shares the same owner. If "values" is absent, values stays null
 * rather than empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FilterCondition {
	final SingerList owner;

	private String name;

	public String field;

	public FilterValue[] values;

	/**
	 * Index into values of the chosen option; it starts at the first entry.
	 */
	public int selected = 0;

	public FilterCondition(SingerList owner, JSONObject jdata) {
		this.owner = owner;
		name = jdata.optString("name");
		field = jdata.optString("field");

		if (jdata.has("values")) {
			JSONArray valArray = jdata.optJSONArray("values");
			values = new FilterValue[valArray.length()];

			for (int i = 0; i < valArray.length(); ++i) {
				FilterValue val = new FilterValue(owner,
						valArray.optJSONObject(i));

				values[i] = val;
			}
		}
	}

}
