package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

/**
 * Posts load-more results to the manager's handler: what 3 on success, 4 on failure, obj always an
 * EXCEPTION_TYPE; RankingHandler maps 3 and 4 to onLoadMoreCompleted.
 */
final class RankingRequestCallback implements TaskListener {

    RankingRequestCallback(VideoRequestManager manager) {
        this.owner = manager;
    }

    final VideoRequestManager owner;

    @Override
    public final void onSuccess() {
        String s = VideoRequestManager.TAG;
        owner.handler.sendMessage(Message.obtain(owner.handler, 3, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
        // Called after the message is queued, on both paths.
        owner.isLoading = false;
    }

    @Override
    public final void onFailure(HttpCallBack.EXCEPTION_TYPE exception_type) {
        String s = VideoRequestManager.TAG;
        (new StringBuilder("onException. type=")).append(exception_type.toString()).toString();
        owner.handler.sendMessage(Message.obtain(owner.handler, 4, exception_type));
        owner.isLoading = false;
    }
}
