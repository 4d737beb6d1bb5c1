/*
 * Ends a load-more request for VideoListLoader, posting what 3 on success or what 4 with the
 * EXCEPTION_TYPE on failure.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class LoadMoreResultCallback implements TaskListener {//加载更多的回调监听器
    final VideoListLoader owner;

    LoadMoreResultCallback(VideoListLoader videolistloader) {
        owner = videolistloader;
        
    }

    @Override
    public final void onSuccess() {
        // The flag is cleared before posting, so whatever handles the message already sees loading
        // as false.
        owner.loading = false;
        owner.handler.sendMessage(Message.obtain(owner.handler, 3));
    }

    @Override
    public final void onFailure(EXCEPTION_TYPE exception) {
        owner.loading = false;
        owner.handler.sendMessage(Message.obtain(owner.handler, 4, exception));
    }
}
