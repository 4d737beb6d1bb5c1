package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack;

/**
 * Runs the fragment's result handling on the handler's thread. 1 and 2 end a first load, 3 and 4 a
 * load-more, success first in each pair; arg1 names the region loaded.
 */
final class RankingHandler extends Handler {

    RankingHandler(RankingFragment fragment) {
        this.owner = fragment;
    }

    final RankingFragment owner;

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Posted by onDestroyView.
            case -10000:
                if (owner.listener != null)
                    owner.listener.onFragmentEvent(owner);
                break;
            case 1:
                owner.onLoadCompleted(RegionRankings.REGIONS[message.arg1], true, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                break;
            case 2:
                owner.onLoadCompleted(RegionRankings.REGIONS[message.arg1], false, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                break;
            case 3:
                owner.onLoadMoreCompleted(RegionRankings.REGIONS[message.arg1], true, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                break;
            case 4:
                owner.onLoadMoreCompleted(RegionRankings.REGIONS[message.arg1], false, (HttpCallBack.EXCEPTION_TYPE) message.obj);
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
