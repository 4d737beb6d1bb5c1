/*
 * Ends the first-page request started by VideoListLoader.loadVideos. It clears the loader's
 * loading flag, then posts what 1 on success or what 2 with the EXCEPTION_TYPE on failure.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class RefreshResultCallback implements TaskListener {//请求某一分类下的分页数据回调监听器
    final VideoListLoader owner;

    RefreshResultCallback(VideoListLoader videolistloader) {
        owner = videolistloader;
        
    }

    @Override
    public final void onSuccess() {
        owner.loading = false;
        owner.handler.sendMessage(Message.obtain(owner.handler, 1));
    }

    @Override
    public final void onFailure(EXCEPTION_TYPE exception) {
        owner.loading = false;
        owner.handler.sendMessage(Message.obtain(owner.handler, 2, exception)); //失败时附带异常类型
    }
}
