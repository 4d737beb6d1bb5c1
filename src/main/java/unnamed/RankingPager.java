/*
 * Parses a ranking reply of the form slices[].hot[] into WorkInfo objects and keeps them in
 * mRankings, along with a page counter and the last request type. getRankings returns the live
 * list, not a copy.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingPager {

	private static final String TAG = RankingPager.class.getSimpleName();

	private ArrayList mRankings = new ArrayList();

	private int mPage;

	private int mType = 0;

	private int mLastType = 0;

	public final void loadPage(String jsonString, int type) throws JSONException {
		ArrayList loadedRankings = new ArrayList();

		JSONObject root = new JSONObject(jsonString);
		if (root.has("slices")) {
			JSONArray slices = root.optJSONArray("slices");
			for (int i = 0; i < slices.length(); ++i) {

				JSONObject hitObj = slices.getJSONObject(i);

				if (hitObj.has("hot")) {
					JSONArray hots = hitObj.optJSONArray("hot");
					for (int kk = 0; kk < hots.length(); ++kk) {

						WorkInfo hitItem = new WorkInfo(hots.getJSONObject(kk));
						loadedRankings.add(hitItem);
					}
				}
			}
		}

		// mLastType is only ever assigned 0, so this branch runs on every call. Each load
		// therefore replaces the list and sets mPage back to 1.
		if (mLastType == 0 || mType != 2) {
			mLastType = 0;
			if (mLastType == 0) {
				mPage = 1;
			}
			mRankings.clear();
		}

		mRankings.addAll(loadedRankings);

		// The type is stored after the list is rebuilt. For type 2 the page moves from 1 to 2.
		mType = type;
		if (mType == 2) {
			++mPage;
		}

		loadedRankings.clear();
	}

	public final ArrayList getRankings() {
		return mRankings;
	}

	public final int getType() {
		return mType;
	}

	public final void reset() {
		mLastType = 0;
		if (mLastType == 0) {
			mPage = 1;
		}
	}

	public final int getPage() {
		return mPage;
	}

}
