/*
 * A BroadcastReceiver that registers itself for connectivity broadcasts when it is built and
 * remembers the last NetworkStatus it saw. Each broadcast recomputes the status from the active
 * network and notifies listeners only when it differs, so repeated broadcasts for the same state
 * stay silent. Listeners are held strongly until they are removed.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.net.monitor.NetworkStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity broadcasts and tells its listeners, on the main thread, when the
 * network's reachability changes.
 */
public final class NetworkMonitor extends BroadcastReceiver {
	private final Context context;
	private final List<NetworkStatusListener> listeners = new ArrayList<NetworkStatusListener>();
	private NetworkStatus status;

	NetworkMonitor(Context context) {
		this.context = context;
		// The status is taken before registering, so the first broadcast notifies only on a real
		// change.
		this.status = getStatus();
		// registered at run time: manifest receivers get no CONNECTIVITY_ACTION since API 24
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public synchronized void addListener(NetworkStatusListener listener) {
		// Adding a listener twice is ignored, so each listener hears each change once.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removeListener(NetworkStatusListener listener) {
		listeners.remove(listener);
	}

	public NetworkStatus getStatus() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return NetworkStatus.NotReachable;
		// Any connected type other than Wi-Fi, such as mobile, counts as WWAN.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkStatus.ReachableViaWiFi : NetworkStatus.ReachableViaWWAN;
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		NetworkStatus now = getStatus();
		if (now == status)
			return;
		status = now;
		List<NetworkStatusListener> copy;
		synchronized (this) {
			// Listeners are copied under the lock and called outside it, so a listener may add or
			// remove listeners during its callback without breaking the loop.
			copy = new ArrayList<NetworkStatusListener>(listeners);
		}
		for (NetworkStatusListener listener : copy)
			listener.onNetworkStatusChanged(now);
	}
}
