/*
 * Keeps a paged ranking list for one region, built from a JSON array of AlbumEntry objects.
 * setAnchor and the mode of the previous load decide whether a page is appended or replaces the
 * list. After each mode-2 load, mPage and mHasMore track whether another page can follow.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionRankings {

	static final String TAG = RegionRankings.class.getSimpleName();

	/**
	 * The first entry is the default region.
	 */
	public static final String[] REGIONS = { "all", "neidi", "gangtai", "rihan", "oumei" };

	public RegionRankings(String region) {
		mRegion = region;
	}

	private String mRegion = REGIONS[0];

	private boolean mHasMore = true;

	private int mAnchor = 0;

	private int mMode = 0;

	private ArrayList mRankings = new ArrayList();

	private int mPage;

	public final String getRegion() {
		return mRegion;
	}

	public final int getMode() {
		return mMode;
	}

	public final void loadPage(String jsonString, int mode) throws JSONException {
		// A reply of exactly the quoted text "null" (ignoring case) ends paging and leaves the
		// list as it was.
		if ("\"null\"".equalsIgnoreCase(jsonString)) {
			mHasMore = false;
			return;
		}

		ArrayList loadedRankings = new ArrayList();

		JSONArray slices = new JSONArray(jsonString);
		for (int i = 0; i < slices.length(); ++i) {

			JSONObject hitObj = slices.getJSONObject(i);
			AlbumEntry hitItem = new AlbumEntry(hitObj);
			loadedRankings.add(hitItem);
		}

		// mMode still holds the previous call's mode here. A page is appended only when the anchor
		// is non-zero and the previous load was mode 2; otherwise the list is cleared and paging
		// starts again at page 1.
		if (mAnchor == 0 || mMode != 2) {
			mAnchor = 0;
			
			mPage = 1;

			mHasMore = true;
			mRankings.clear();
		}

		mRankings.addAll(loadedRankings);

		// The mode is recorded only after the reset check, so it affects the next call, not this
		// one.
		mMode = mode;
		if (mMode == 2) {
			++mPage;
			// Paging continues only while the page stays at 5 or less and this load returned at
			// least 15 rows. For example, page 3 with 15 rows moves to page 4 with more still
			// true, while 14 rows stops paging.
			mHasMore = (mPage <= 5 && loadedRankings.size() >= 15);
		}

		loadedRankings.clear();

	}

	/**
	 * An anchor of 0 also resets the page counter, and the next load then restarts the list.
	 */
	public final void setAnchor(int anchor) {
		mAnchor = anchor;
		if (mAnchor == 0) {
			mPage = 1;
		}
	}

	public final int getPage() {
		return mPage;
	}

	public final ArrayList getRankings() {
		return mRankings;
	}

	public final boolean getHasMore() {
		return mHasMore;
	}

}
