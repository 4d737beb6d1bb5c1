/*
 * A selectable list item tied to a HistoryRecord, with its sort order taken from the record's
 * time.
 */
package unnamed;

public final class RankedItem extends Selectable implements Comparable {

	private int priority = 1;
	
	private HistoryRecord record = null;

	public final HistoryRecord getRecord() {
		return record;
	}

	public final void setRecord(HistoryRecord record) {
		this.record = record;
	}

	@Override
	public final int compareTo(Object object) {
		RankedItem another = (RankedItem) object;
		long v1 = this.record.time;
		long v2 = another.record.time;
		// Sorts newest first. With times 200 and 100 the result is -1, so the 200 item comes
		// first. Both records must be non-null.
		return v1 < v2 ? 1 : (v1 == v2 ? 0 : -1);
	}
}
