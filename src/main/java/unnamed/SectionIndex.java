/*
 * Holds one letter's group for the singer list: its key, the singers in the order they were added,
 * and the start and end list positions that callers set. FILTERS fixes the letter order, A to Z
 * and then "#", and INDEX_KEYS is the same array object, not a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One letter's section of the singer list: its singers (a header row first) and the list positions
 * it spans. FILTERS is the order letters are asked for; the strip shows the same String objects.
 */
public final class SectionIndex {
	static final String[] FILTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
			"Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	static final String[] INDEX_KEYS = FILTERS;

	final String key;
	private final List<Singer> singers = new ArrayList<Singer>();
	private int startPosition;
	private int endPosition;

	SectionIndex(String key) {
		this.key = key;
	}

	List<Singer> getSingers() {
		// Returns the live list, not a copy.
		return singers;
	}

	void addSinger(Singer singer) {
		singers.add(singer);
	}

	int getStartPosition() {
		return startPosition;
	}

	void setStartPosition(int position) {
		startPosition = position;
	}

	int getEndPosition() {
		return endPosition;
	}

	void setEndPosition(int position) {
		endPosition = position;
	}
}
