/*
 * No-op TaskListener that HttpTask installs when the caller passes none, so listener is never
 * null.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

final class EmptyTaskListener implements TaskListener {
    final HttpTask task;

    EmptyTaskListener(HttpTask safetyTask) {
        this.task = safetyTask;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure(HttpCallBack.EXCEPTION_TYPE exception_type) {
    }
}
