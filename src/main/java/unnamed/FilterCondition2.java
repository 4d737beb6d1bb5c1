/*
 * Builds one filter group from its JSON: name, field and an option array whose slot 0 is an added
 * leading option with an empty value, followed by the JSON options in order. selected indexes that
 * array, starting at 0, and getSelectedValue returns the chosen option.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FilterCondition2 {
	public String name;
	public String field;
	public FilterOption[] values;
	/**
	 * Index into values; 0 is the added leading option.
	 */
	int selected;
	final MvFilter owner;

	public FilterCondition2(final MvFilter mvFilter, final JSONObject object) {
		this.owner = mvFilter;
		this.selected = 0;
		this.name = object.optString("name");
		this.field = object.optString("field");
		// Without a values key, values stays null and getSelectedValue returns null.
		if (object.has("values")) {
			final JSONArray array = object.optJSONArray("values");
			// One extra slot: three JSON entries give an array of four, with the entries at
			// indexes 1 to 3.
			this.values = new FilterOption[1 + array.length()];
			this.values[0] = new FilterOption(this.owner, "全部", "");
			int i;
			for (i = 0; i < array.length(); ++i) {
				this.values[i + 1] = new FilterOption(this.owner, array.optJSONObject(i));
			}

		}
	}

	public final FilterOption getSelectedValue() {
		FilterOption value = null;
		// An index past the end gives null instead of throwing.
		if (this.values != null && this.values.length > this.selected) {
			value = this.values[this.selected];
		}
		return value;
	}
}
