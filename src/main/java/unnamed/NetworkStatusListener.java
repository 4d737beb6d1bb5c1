/*
 * A single callback that receives the new status after a change.
 */
package unnamed;

import com.baidu.net.monitor.NetworkStatus;

/**
 * Told by {@link NetworkMonitor} when the network's reachability changes.
 */
public interface NetworkStatusListener {
	void onNetworkStatusChanged(NetworkStatus status);
}
