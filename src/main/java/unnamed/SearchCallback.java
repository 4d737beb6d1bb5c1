/*
 * Reports a suggestion request from VideoRequestManager2.requestSuggestion as a bare what 3 on
 * success or what 4 on failure; the failure type is dropped and the loading flag is left alone.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class SearchCallback implements TaskListener {

    SearchCallback(VideoRequestManager2 videorequestmanager2) {
        owner = videorequestmanager2;
    }

    final VideoRequestManager2 owner;

    @Override
    public final void onSuccess() {
        owner.handler.sendMessage(Message.obtain(owner.handler, 3));
    }

    @Override
    public final void onFailure(HttpCallBack.EXCEPTION_TYPE exception_type) {
        owner.handler.sendMessage(Message.obtain(owner.handler, 4));
    }
}
