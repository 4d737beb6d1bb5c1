/*
 * Two static fields with no locking; readers see whatever values were written last.
 */
package unnamed;

/**
 * Start and end times of the last response read, shared by every request (log text only).
 */
public final class RequestTimer {
	public static long startTime;
	public static long endTime;
}
