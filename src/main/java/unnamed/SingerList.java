/*
 * Pages through a singer catalogue, one filter of SectionIndex.FILTERS at a time. parseSingers
 * reads each songer_list reply: it replaces the current singers, records the total, and for mode-2
 * loads moves nextOffset and pageEnd forward. When a filter returns no singers it moves on to the
 * next filter until the last one. parseConditions builds the FilterCondition groups, and setFilter
 * or reset choose the filter to page through. The singer list is changed under its own lock, but
 * the counters are not.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingerList {

	static final String TAG = SingerList.class.getSimpleName();

	private int mode = 0;

	/**
	 * Callers of getSingers receive this same list, and it is cleared and refilled on each parse.
	 */
	private ArrayList<Singer> singers;

	private int totalCount;

	private FilterCondition[] conditions;

	private int nextOffset;

	private int pageEnd;

	private boolean hasMoreSingers;

	private String currentFilter;

	private boolean firstPage = false;

	/**
	 * Returns to the first filter with an empty paging window. Unlike setFilter, it leaves
	 * hasMoreSingers false.
	 */
	public final void reset() {
		totalCount = 0;
		firstPage = false;
		nextOffset = 0;
		hasMoreSingers = false;
		pageEnd = nextOffset + 20;
		currentFilter = SectionIndex.FILTERS[0];
	}

	public final int getMode() {
		return mode;
	}

	public final FilterCondition[] getConditions() {
		return conditions;
	}

	public final String getCurrentFilter() {
		return currentFilter;
	}

	/**
	 * Moves to the filter after the current one and clears the paging counters; on the last filter
	 * it stays put.
	 */
	private void advanceFilter() {
		int match = 0;
		while (match < SectionIndex.FILTERS.length) {
			// Filters are compared by reference, so currentFilter must be one of the FILTERS array
			// elements themselves, not an equal copy.
			if (currentFilter == SectionIndex.FILTERS[match]) {
				break;
			}
			++match;
		}
		totalCount = 0;
		firstPage = false;

		nextOffset = 0;

		hasMoreSingers = false;
		pageEnd = nextOffset + 20;

		if (match != SectionIndex.FILTERS.length - 1) {

			currentFilter = SectionIndex.FILTERS[match + 1];
		}
	}

	/**
	 * Starting a new filter sets hasMoreSingers to true so that a first load is requested.
	 */
	public final void setFilter(String filter) {

		nextOffset = 0;

		totalCount = 0;
		currentFilter = filter;
		firstPage = false;

		hasMoreSingers = true;

		pageEnd = nextOffset + 20;
	}

	/**
	 * Uses the same reference comparison as advanceFilter.
	 */
	private boolean isLastFilter() {
		int length = SectionIndex.FILTERS.length;
		return currentFilter == SectionIndex.FILTERS[length - 1];
	}

	public final void parseSingers(JSONObject main, int mode) {

		if (main.has("songer_list")) {
			JSONObject songerList = main.optJSONObject("songer_list");

			// this.mode still holds the previous call's mode here. Only a continued mode-2 load
			// with a non-zero offset keeps the existing paging state.
			if (nextOffset == 0 || this.mode != 2) {

				resetPaging();

			}

			totalCount = songerList.optInt("songer_num");

			Log.e("singer_totalnum", String.valueOf(totalCount));
			// An empty filter clears the list and returns before the mode is recorded.
			// hasMoreSingers stays true while later filters remain.
			if (totalCount == 0) {
				if (!isLastFilter()) {

					advanceFilter();

					hasMoreSingers = true;
				} else {

					hasMoreSingers = false;
				}
				singers.clear();
				return;
			}

			// Each reply replaces the list rather than appending to it.
			synchronized (this.singers) {
				if (songerList.has("songers")) {
					singers.clear();
					JSONArray songers = songerList.optJSONArray("songers");
					for (int i = 0; i < songers.length(); ++i) {

						Singer singer = new Singer(songers.optJSONObject(i));

						addSinger(singer);
					}
				}
			}

			// The mode is stored here and is read by the next call's reset check.
			this.mode = mode;
			if (this.mode == 2) {
				firstPage = (nextOffset == 0 && currentFilter == SectionIndex.FILTERS[0]);

				// The reply's "end" value becomes the next offset. For example, end 40 gives
				// nextOffset 40 and pageEnd 60.
				nextOffset = songerList.optInt("end");

				pageEnd = nextOffset + 20;

				// Paging continues while rows remain in this filter or later filters exist. For
				// example, offset 40 of 100 gives true.
				hasMoreSingers = (nextOffset < totalCount || !isLastFilter());
			}
		}
	}

	private void addSinger(Singer singer) {
		synchronized (this.singers) {
			Iterator<Singer> iter = this.singers.iterator();

			// the id comparison result is not used; every singer is added
			while (iter.hasNext()) {
				iter.next().getId().equals(singer.getId());
			}
			this.singers.add(singer);
		}
	}

	public final int getTotalCount() {
		return totalCount;
	}

	/**
	 * Outside mode 2, any non-empty list reports more and also sets the stored flag to true.
	 */
	public final boolean hasMoreSingers() {
		synchronized (this.singers) {
			if (mode != 2 && singers.size() > 0) {
				hasMoreSingers = true;

				return true;
			}
			return this.hasMoreSingers;
		}
	}

	public final int getNextOffset() {
		return nextOffset;
	}

	public final int getPageEnd() {
		final int i = pageEnd;

		return i;
	}

	public final ArrayList<Singer> getSingers() {
		return this.singers;
	}

	public final void parseConditions(JSONObject main) {

		if (main.has("conds")) {
			JSONArray conds = main.optJSONArray("conds");
			conditions = new FilterCondition[conds.length()];

			for (int i = 0; i < conds.length(); ++i) {

				FilterCondition cond = new FilterCondition(this,
						conds.optJSONObject(i));

				conditions[i] = cond;
			}
		}
	}

	/**
	 * Clears the offset, the total and the list for the current filter but keeps the filter
	 * itself.
	 */
	public final void resetPaging() {
		nextOffset = 0;
		pageEnd = 20;
		totalCount = 0;

		synchronized (this.singers) {
			singers.clear();
		}

		hasMoreSingers = false;
	}

	public SingerList() {
		mode = 0;
		singers = new ArrayList();
		totalCount = 0;
		nextOffset = 0;
		pageEnd = nextOffset + 20;
		currentFilter = SectionIndex.FILTERS[0];
	}
}
