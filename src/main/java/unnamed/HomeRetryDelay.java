/*
 * When the retry delay fires, queues a delayed message on the HomeFragment's handler instead of
 * acting at once, so the handler does the follow-up work.
 */
package unnamed;

import com.baidu.video.ui.HomeFragment;

public final class HomeRetryDelay implements DelayCallback {
    final HomeFragment fragment;

    public HomeRetryDelay(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetryDelay() {
        // After 300 ms, HomeHandler receives -10001 and reloads the list.
        HomeFragment.getHandler(fragment).sendEmptyMessageDelayed(-10001, 300l);
    }
}
