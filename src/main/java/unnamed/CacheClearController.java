/*
 * clearCache returns nothing, so the freed bytes arrive only through the CacheSizeCallback it is
 * given.
 */
package unnamed;

/**
 * Service key of a cache that the clear-cache task also empties, reporting the bytes it frees.
 * No service registers under it, so the task skips this step.
 */
public interface CacheClearController extends ManagedService {
	void clearCache(CacheSizeCallback callback);
}
