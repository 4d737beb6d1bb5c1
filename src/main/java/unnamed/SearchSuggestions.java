/*
 * Loads a JSON array of {title, query} suggestions. The titles go into an ordered list and the
 * title-to-query pairs into a map. Each load replaces the earlier contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchSuggestions {

	public ArrayList titles = new ArrayList();

	public ConcurrentHashMap queries = new ConcurrentHashMap();

	public final void load(String jsonStr) throws JSONException {
		JSONArray data = new JSONArray(jsonStr);
		titles.clear();
		queries.clear();

		for (int i = 0; i < data.length(); i++) {
			JSONObject obj = data.getJSONObject(i);
			String key = obj.optString("title");
			String value = obj.optString("query");
			// Rows with an empty title or query are skipped. If a title repeats, it appears twice
			// in titles, while the map keeps the later query.
			if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
				queries.put(key, value);
				titles.add(key);
			}
		}
	}

}
