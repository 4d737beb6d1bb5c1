/*
 * Keeps search results as VideoInfo objects from the reply's nResult.result array. loadedCount
 * counts the rows received across calls, and it is compared with the server's dispnum total to
 * decide hasMore. Mode 0 starts a result set and reads the total; mode 1 loads a further page
 * through parseNext.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.baidu.video.model.VideoInfo;

public class SearchPager {
	private static final String TAG = SearchPager.class.getSimpleName();

	/**
	 * Always returns 10; the pageSize field is separate and starts at 0.
	 */
	public static int defaultPageSize() {

		int pageSize = 10;
		
		
		return pageSize;
	}

	private int mode = 0;

	private int loadedCount = 0;

	private int totalNum = 0;

	private boolean hasMore = false;

	private String keyword = "";

	private int pageSize = 0;

	private ArrayList items;

	public final String getKeyword() {
		return keyword;
	}

	public final int getPageSize() {
		return pageSize;
	}

	public final int getLoadedCount() {
		return loadedCount;
	}

	public final void parse(JSONObject jo) {

		if (mode == 0) {

			// A reply without nResult changes nothing, including hasMore.
			if (jo.has("nResult")) {

				// The list is replaced, but loadedCount is not reset here, so it keeps counting
				// from earlier calls.
				items.clear();

				JSONObject nResult = jo.optJSONObject("nResult");
				totalNum = nResult.optInt("dispnum");

				if (nResult.has("result")) {
					JSONArray nResultRes = nResult.optJSONArray("result");
					if (nResultRes != null) {
						for (int i = 0; i < nResultRes.length(); ++i) {
							VideoInfo artistSummary = new VideoInfo(
									nResultRes.optJSONObject(i));
							items.add(artistSummary);
						}

						// The count of rows in the array is added, even if some of its elements
						// are not JSON objects.
						loadedCount += nResultRes.length();
					}
				}

				// For example, with dispnum 25, a first page of 10 rows gives loadedCount 10 and
				// hasMore true; after 30 rows in total, hasMore becomes false.
				hasMore = loadedCount < totalNum;
			}
		} else if (mode == 1) {
			parseNext(jo);
		}
	}

	private void parseNext(JSONObject jo) {
		JSONObject nResult = jo.optJSONObject("nResult");

		if (nResult.has("result")) {
			JSONArray nResultRes = nResult.optJSONArray("result");
			if (nResultRes != null) {
				// The list is cleared only when a result array is present. totalNum is kept from
				// the earlier mode-0 reply.
				items.clear();

				for (int i = 0; i < nResultRes.length(); ++i) {
					VideoInfo artistSummary = new VideoInfo(
							nResultRes.optJSONObject(i));
					items.add(artistSummary);
				}

				loadedCount += nResultRes.length();
			}
		}

		hasMore = loadedCount < totalNum;

	}

	public SearchPager() {
		mode = 0;
		loadedCount = 0;
		totalNum = 0;
		hasMore = false;
		keyword = "";
		pageSize = 0;

		items = new ArrayList();

	}
}
