/*
 * Receives a byte count as a long, which holds values beyond the roughly 2 GB int range.
 */
package unnamed;

/**
 * Told how many bytes a cache clearing has just freed (the clear-cache progress counts them).
 */
public interface CacheSizeCallback {
	void onSizeChanged(long bytes);
}
