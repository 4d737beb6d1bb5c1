/*
 * Fills tags with the entries of the JSON array under key s, clearing the old tags first; title is
 * never set here.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TagList {
	public String title;
	public ArrayList tags = new ArrayList();
	
	public final void parseTags(final JSONObject object) throws JSONException {
		this.tags.clear();
		if (object.has("s")) {
			// getJSONArray throws JSONException when s is not an array, leaving tags already
			// cleared.
			final JSONArray array = object.getJSONArray("s");
			int index = 0;
			while (index < array.length()) {
				final String tag = array.getString(index);
				this.tags.add(tag);
				++index;
			}
		}

		return;
	}
}
