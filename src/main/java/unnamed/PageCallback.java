/*
 * Reports a load-more request from VideoRequestManager2.loadMore to its handler, as what 7 with
 * NO_EXCEPTION on success or what 8 with the failure type, then clears the loading flag that
 * isLoading reports.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

final class PageCallback implements TaskListener {

    PageCallback(VideoRequestManager2 videorequestmanager2) {
        owner = videorequestmanager2;
    }

    final VideoRequestManager2 owner;

    @Override
    public final void onSuccess() {
        owner.handler.sendMessage(Message.obtain(owner.handler, 7, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
        owner.loading = false;
    }

    @Override
    public final void onFailure(HttpCallBack.EXCEPTION_TYPE exception_type) {
        owner.handler.sendMessage(Message.obtain(owner.handler, 8, exception_type));
        owner.loading = false;
    }
}
