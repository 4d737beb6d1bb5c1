package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

import java.util.Arrays;

/**
 * Posts load-more results to the manager's handler: what 3 on success, 4 on failure, obj always an
 * EXCEPTION_TYPE, arg1 the index of the request's region in RegionRankings.REGIONS;
 * RankingHandler maps 3 and 4 to onLoadMoreCompleted.
 */
final class RankingRequestCallback implements TaskListener {

    RankingRequestCallback(VideoRequestManager manager, RegionRankings request) {
        this.owner = manager;
        this.region = Arrays.asList(RegionRankings.REGIONS).indexOf(request.getRegion());
    }

    final VideoRequestManager owner;
    final int region;

    @Override
    public final void onSuccess() {
        owner.handler.sendMessage(Message.obtain(owner.handler, 3, region, 0, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
        // Called after the message is queued, on both paths.
        owner.isLoading = false;
    }

    @Override
    public final void onFailure(HttpCallBack.EXCEPTION_TYPE exception_type) {
        owner.handler.sendMessage(Message.obtain(owner.handler, 4, region, 0, exception_type));
        owner.isLoading = false;
    }
}
