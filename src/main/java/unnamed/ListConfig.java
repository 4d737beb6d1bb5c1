/*
 * Holds list display and paging state, with defaults of page size 60 and page index 1; only a few
 * fields have getters, and nothing here changes them.
 */
package unnamed;

import java.util.ArrayList;

public class ListConfig {
	private final static String TAG = ListConfig.class.getSimpleName();
	private boolean enabled;
	private int total;
	private int selected = -1;
	private String title = "";
	private String subtitle = "";
	private boolean loading = false;
	private ArrayList items = new ArrayList();
	private String[] values = null;
	private String keyword = "";
	private int offset = 0;
	private int pageSize = 60;
	private int pageIndex = 1;
	private String extra = "";
	/**
	 * Each instance gets its own HistoryRecord, which getConfig returns as is.
	 */
	private HistoryRecord config = new HistoryRecord();

	public final HistoryRecord getConfig() {
		return config;
	}

	public final int getPageIndex() {
		return pageIndex;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final int getTotal() {
		return total;
	}

	public final String getTitle() {
		return title;
	}
}
