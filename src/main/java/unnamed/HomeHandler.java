/*
 * Runs HomeFragment's reactions on this handler's thread, picked by the message's what. -10001
 * completes the refresh. -10000 notifies the fragment's listener, if one is set. 1 and 2 report
 * load success or failure, with the EXCEPTION_TYPE from obj passed along.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.ui.HomeFragment;

public final class HomeHandler extends Handler {
    final HomeFragment fragment;

    public HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case -10001:
                HomeFragment.onRefreshComplete(fragment);
                break;

            case -10000:
                if (fragment.listener != null) {
                    fragment.listener.onFragmentEvent(fragment);
                }
                break;

            case 1:
                HomeFragment.onLoadResult(fragment, true, (EXCEPTION_TYPE) msg.obj);
                break;

            case 2:
                HomeFragment.onLoadResult(fragment, false, (EXCEPTION_TYPE) msg.obj);
                break;

        }
    }
}
