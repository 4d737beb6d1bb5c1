/*
 * Base class for the HTTP requests in this package. It chooses a context, falling back to the
 * application context, and installs a TaskCallback that routes network events to onStart and
 * onResponse. It also guarantees a non-null listener. Subclasses build the request and parse the
 * response.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.VideoApplication;

import org.apache.http.HttpResponse;

public abstract class HttpTask extends BaseDataTask {
    protected Context context = VideoApplication.getInstance()
            .getApplicationContext();
    TaskListener listener;
    /**
     * Field initializers run before the constructor body, so this no-op listener already exists
     * when the constructor falls back to it.
     */
    private TaskListener emptyListener = new EmptyTaskListener(
            this);

    public HttpTask(Context context, TaskListener listener) {
        if (context == null) {
            this.context = VideoApplication.getInstance()
                    .getApplicationContext();
        } else {
            this.context = context;
        }
        this.callBack = new TaskCallback(this);
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = this.emptyListener;
        }
    }

    public HttpTask(TaskListener listener) {
        this(null, listener);
    }

    public void onStart() {
    }

    public abstract boolean onResponse(HttpResponse httpResponse);
}
