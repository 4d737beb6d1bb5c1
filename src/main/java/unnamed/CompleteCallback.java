/*
 * Turns pull events into one callback: the default onPullEvent calls onComplete only for the
 * PULL_TO_REFRESH state and ignores every other state or mode.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-event listener of the list screens: onComplete is called when a pull starts.
 */
public interface CompleteCallback extends PullToRefreshBase.OnPullEventListener<ListView> {
	void onComplete();

	@Override
	default void onPullEvent(PullToRefreshBase<ListView> view, PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
		if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
			onComplete();
		}
	}
}
