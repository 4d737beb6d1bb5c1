package com.baidu.net.monitor;

/**
 * Stand-in replacing the maker's net-monitor library type: how the network can be reached.
 */
public enum NetworkStatus {
	NotReachable, ReachableViaWiFi, ReachableViaWWAN
}
