package unnamed;

import java.util.List;

/**
 * The episodes of a series as VideoSeriesView shows them.
 */
public interface VideoDetailData {
	/** The kind of series: 3 shows a list, 2 and 4 an episode grid. */
	int getTotal();

	/** The number of episodes, as text. */
	String getTitle();

	/** The number of 60-episode ranges. */
	int getPageIndex();

	/** Whether the ranges run ascending. */
	boolean isEnabled();

	/** The episodes (NavItems). */
	List getEpisodes();
}
