/*
 * Completion callback tied to a HomeFragment whose onComplete does nothing, so completion is
 * ignored.
 */
package unnamed;

import com.baidu.video.ui.HomeFragment;

public final class HomeNoopListener implements CompleteCallback {
    final HomeFragment fragment;

    public HomeNoopListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
    }
}
