/*
 * Reports a refresh request's success to the VideoListLoader's handler as an empty message with
 * what 0. A failure posts no message at all.
 */
package unnamed;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class EmptyResultCallback implements TaskListener {
    final VideoListLoader owner;

    EmptyResultCallback(VideoListLoader videolistloader) {
        owner = videolistloader;
    }

    @Override
    public final void onSuccess() {
        owner.handler.sendEmptyMessage(0);
    }

    @Override
    public final void onFailure(EXCEPTION_TYPE exception) {
    }
}
