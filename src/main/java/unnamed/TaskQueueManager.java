/*
 * Starts home requests on a shared request queue and tracks them. startRequest resets the pager,
 * builds one request, and queues it if allowed, keeping it as the only pending task. retryPending
 * requeues the pending tasks when nothing is loading. The loading flag gates those retries, and
 * results go to a callback adapter built with this manager.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

public class TaskQueueManager extends BaseController {
    HomeRequest currentTask;
    static final String TAG = TaskQueueManager.class.getSimpleName();
    List pendingTasks = new LinkedList();
    boolean loading = false;
    private Context context3;
    private RequestQueue taskManager;
    private TaskListener taskListener = new RefreshCallbackAdapter(this);

    public TaskQueueManager(Context context, Handler handler) {
        super(context, handler);
        this.context3 = context;
        this.taskManager = RequestQueueFactory.getInstance(this.context3);
    }

    public final boolean startRequest(RankingPager pager) {
        pager.reset();
        this.currentTask = new HomeRequest(this.taskListener, pager);
        // When canRun refuses, the request is not queued and the pending list keeps its previous
        // contents.
        if (RequestQueue.canRun(this.currentTask)) {
            this.loading = true;
            this.taskManager.add(this.currentTask);
            this.pendingTasks.clear();
            this.pendingTasks.add(this.currentTask);
        }
        return this.loading;
    }

    public final void retryPending() {
        if (this.loading) {
            return;
        }
        for (BaseDataTask request : (List<BaseDataTask>) this.pendingTasks) {
            if (RequestQueue.canRun(request)) {
                this.loading = true;
                this.taskManager.add(request);
            }
        }
    }
}
