/*
 * Holds the start and end times, in milliseconds, of one playback.
 */
package unnamed;

final class PlayTimer {
    long endTime = 0;
    long startTime = 0;

    PlayTimer() {
    }
}
