/*
 * A thin wrapper over Gson that makes a new Gson for each call and returns an untyped result for
 * the caller to cast.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * Reads JSON text into an object of the given class with Gson; bad JSON throws
 * Gson's JsonSyntaxException.
 */
public class JsonParser {
	public Object parse(String json, Class cls) {
		return new Gson().fromJson(json, cls);
	}
}
