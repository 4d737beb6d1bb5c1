/*
 * Holds a start and an end value as two public longs.
 */
package unnamed;

public final class LongRange {

	public LongRange(long start, long end) {
		this.start = start;
		this.end = end;
	}

	public long start = 0;
	public long end = 0;
}
