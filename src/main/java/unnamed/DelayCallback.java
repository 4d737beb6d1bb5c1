/*
 * Maps a finished refresh gesture to onRetryDelay through a default onRefresh, so implementers
 * write only that one method.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener of the list screens: a finished pull calls onRetryDelay.
 */
public interface DelayCallback extends PullToRefreshBase.OnRefreshListener<ListView> {
	void onRetryDelay();

	@Override
	default void onRefresh(PullToRefreshBase<ListView> view) {
		onRetryDelay();
	}
}
