/*
 * Connects an HttpTask to the network layer's HttpCallBack. It forwards start to the task's
 * onStart and success to onResponse, calling the listener's onSuccess only when that returns true.
 * It turns exceptions into the listener's onFailure. The task argument passed to each method is
 * ignored in favour of the stored task.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;

final class TaskCallback implements HttpCallBack {
    final HttpTask task;

    TaskCallback(HttpTask task) {
        this.task = task;
    }

    @Override
    public final void onStart() {
        this.task.onStart();
    }

    @Override
    public final void onSuccess(BaseDataTask task, HttpResponse httpResponse) {
        if (this.task.onResponse(httpResponse) && this.task.listener != null) {
            this.task.listener.onSuccess();
        }
    }

    @Override
    public final void onException(BaseDataTask task, HttpCallBack.EXCEPTION_TYPE exception_type, Exception exception) {
        if (this.task.listener != null) {
            this.task.listener.onFailure(exception_type);
        }
    }
}
