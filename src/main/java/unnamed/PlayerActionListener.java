/*
 * Actions from the cache and error overlay: back and retry.
 */
package unnamed;

public interface PlayerActionListener {
    void onBack();

    void onRetry();
}
