/*
 * Keeps a filter's conditions and sort orders parsed from JSON, plus the current page of VideoInfo
 * results and its paging state. parseConditions fills the condition lists, and selectCondition
 * marks a choice in one of them. parseMvList replaces the result list and, in mode 2, advances
 * endIndex, nextEnd and hasMoreData. The results list is guarded by its own lock, but the paging
 * fields are not.
 */
package unnamed;

import com.baidu.video.model.VideoInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MvFilter {
	final static String TAG = MvFilter.class.getSimpleName();
	private ArrayList conds = new ArrayList();
	private ArrayList orders = new ArrayList();
	private int total;
	private int loadMode = 0;
	private boolean firstPage = true;
	private int endIndex = 0;
	private boolean hasMoreData = false;
	/**
	 * Starts at 18 because endIndex is 0, the same value reset() sets.
	 */
	private int nextEnd = endIndex + 18;
	private String keyword = "";
	private final ArrayList mvs = new ArrayList();

	public final ArrayList getConds() {
		return this.conds;
	}

	public final ArrayList getOrders() {
		return this.orders;
	}

	public final int getMode() {
		return this.loadMode;
	}

	public final void parseMvList(final JSONObject object, final int mode) {
		if (object.has("mv_list")) {
			JSONObject mvList = object.optJSONObject("mv_list");

			// Uses the mode from the previous call, before loadMode is updated below, so a mode-2
			// follow-up with a non-zero endIndex keeps its paging state.
			if (this.endIndex == 0 || this.loadMode != 2) {
				this.reset();
			}

			this.total = mvList.optInt("mv_num");

			synchronized (this.mvs) {
				if (mvList.has("mvs")) {
					// The list is cleared whenever the response has mvs, so after parsing it holds
					// only the latest page.
					this.mvs.clear();
					JSONArray array = mvList.optJSONArray("mvs");
					int index = 0;
					while (index < array.length()) {
						VideoInfo info = new VideoInfo(array.optJSONObject(index));
						synchronized (this.mvs) {
							for (Object item : this.mvs) {
								((VideoInfo) item).getId().equals(info.getId());
							}
							this.mvs.add(info);
							++index;
						}
					}
				}
			}

			this.loadMode = mode;
			if (this.loadMode == 2) {
				// Example: a first mode-2 call with end 18 and mv_num 50 gives firstPage true,
				// endIndex 18, nextEnd 36 and hasMoreData true; the next call sees endIndex 18 and
				// sets firstPage false.
				this.firstPage = this.endIndex == 0;
				this.endIndex = mvList.optInt("end");
				this.nextEnd = this.endIndex + 18;
				boolean hasMore = this.endIndex < this.total;
				this.hasMoreData = hasMore;
			}

		}
	}

	public final void selectCondition(final int index, final int selected) {
		if (index >= 0 && index < conds.size()) {
			final FilterCondition2 condition = (FilterCondition2) conds.get(index);
			if (condition != null) {
				condition.selected = selected;
			}

		}
	}

	public final void setKeyword(final String keyword) {
		this.keyword = keyword;
	}

	public final String getKeyword() {
		return this.keyword;
	}

	public final int getTotal() {
		return this.total;
	}

	public final boolean hasMoreData() {
		final boolean result;
		synchronized (this.mvs) {
			// Outside mode 2, any non-empty result list reports true and also stores it.
			if (this.loadMode != 2 && this.mvs.size() > 0) {
				this.hasMoreData = true;
			}
			result = this.hasMoreData;
		}
		return result;
	}

	public final boolean isFirstPage() {
		return this.firstPage;
	}

	public final int getEndIndex() {
		return this.endIndex;
	}

	public final int getNextEnd() {
		return this.nextEnd;
	}

	public final ArrayList getMvs() {
		synchronized (this.mvs) {
			return this.mvs;
		}
	}

	public final void parseConditions(final JSONObject o) {
		if (o.has("conds")) {
			final JSONArray optJSONArray = o.optJSONArray("conds");
			// The list is replaced only when the key is present, so lists fetched earlier through
			// getConds keep their old entries.
			this.conds = new ArrayList();
			for (int i = 0; i < optJSONArray.length(); ++i) {
				this.conds.add(new FilterCondition2(this, optJSONArray.optJSONObject(i)));
			}
		}
		if (o.has("orders")) {
			final JSONArray optJSONArray2 = o.optJSONArray("orders");
			this.orders = new ArrayList();
			for (int j = 0; j < optJSONArray2.length(); ++j) {
				this.orders.add(new FilterCondition2(this, optJSONArray2.optJSONObject(j)));
			}
		}
	}

	public final void reset() {
		this.endIndex = 0;
		this.nextEnd = 18;
		this.total = 0;
		synchronized (this.mvs) {
			this.mvs.clear();
		}
		this.hasMoreData = false;
	}
}
