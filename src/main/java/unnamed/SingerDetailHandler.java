/*
 * Dispatches SingerDetailFragment's messages on the looper of the thread that built it, and drops
 * any message that arrives after the fragment is no longer added. -10001 starts the singer-info
 * load and then the first page. The pairs 1 and 2, 3 and 4, and 5 and 6 are the success and
 * failure results for the first page, later pages and singer info, with obj carrying the exception
 * type.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class SingerDetailHandler extends Handler {
    final SingerDetailFragment fragment;

    public final void handleMessage(Message message) {
        if (!fragment.isAdded()) {
            return;
        }

        switch (message.what) {
        // -10000 comes from onDestroyView and is passed on only if a listener is set.
        case -10000:
            if (fragment.listener != null) {
                fragment.listener.onFragmentEvent(fragment);
            }
            break;
        case -10001:
            fragment.loadSingerInfo();
            fragment.refreshFirstPage();
            break;
        case 1:
            fragment.onFirstPageLoaded(true, (EXCEPTION_TYPE) message.obj);
            break;
        case 2:
            fragment.onFirstPageLoaded(false, (EXCEPTION_TYPE) message.obj);
            break;
        case 3:
            fragment.onNextPageLoaded(true, (EXCEPTION_TYPE) message.obj);
            break;
        case 4:
            fragment.onNextPageLoaded(false, (EXCEPTION_TYPE) message.obj);
            break;
        case 5:
            fragment.onSingerInfoLoaded(true, (EXCEPTION_TYPE) message.obj);
            break;
        case 6:
            fragment.onSingerInfoLoaded(false, (EXCEPTION_TYPE) message.obj);
            break;
        }
    }

    SingerDetailHandler(SingerDetailFragment singerdetailfragment) {
        fragment = singerdetailfragment;
    }

}
