/*
 * Reports the hot-words request from VideoRequestManager2.loadList as a bare what 1 on success or
 * what 2 on failure, without the failure type and without touching the loading flag.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class SuggestCallback implements TaskListener {

    SuggestCallback(VideoRequestManager2 videorequestmanager2) {
        owner = videorequestmanager2;
    }

    final VideoRequestManager2 owner;

    @Override
    public final void onSuccess() {
        owner.handler.sendMessage(Message.obtain(owner.handler, 1));
    }

    @Override
    public final void onFailure(HttpCallBack.EXCEPTION_TYPE exception_type) {
        owner.handler.sendMessage(Message.obtain(owner.handler, 2));
    }
}
