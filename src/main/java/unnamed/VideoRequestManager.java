/*
 * Starts ranking list requests on a shared request queue and keeps the last queued one for a later
 * retry. startRequest and startAltRequest each wrap the given RegionRankings and a new callback in
 * a ListRequest, set anchor 0 or 1, queue it only if RequestQueue.canRun allows, and replace
 * pendingTasks with it. isLoading is set when a request is queued and cleared by RequestCallback
 * when a primary request finishes; retryPendingTasks re-queues the stored request only while
 * isLoading is false.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VideoRequestManager extends BaseController {

    ListRequest primaryRequest;
    ListRequest secondaryRequest;
    /**
     * Cleared before each add, so it holds at most the most recently queued request.
     */
    List pendingTasks; // 等待执行的任务队列
    /**
     * True from queuing until a callback clears it; also gates retryPendingTasks.
     */
    boolean isLoading;

    private Context context4;
    private RequestQueue requestQueue;

    static final String TAG = VideoRequestManager.class.getSimpleName();

    private TaskListener firstCallback;
    private TaskListener secondCallback;

    public VideoRequestManager(Context context, Handler handler) {
        super(context, handler);
        pendingTasks = new LinkedList();
        isLoading = false;

        this.context4 = context;
        requestQueue = RequestQueueFactory.getInstance(this.context4);
    }

    // 判断是否存在尚未结束的请求
    public final boolean isLoading() {
        return isLoading;
    }

    public final boolean startRequest(RegionRankings request) {
        request.setAnchor(0);
        // Each request has its own callback, so its reply names the region it loaded.
        firstCallback = new RequestCallback(this, request);
        primaryRequest = new ListRequest(firstCallback, request);
        // When the request may not run, nothing is queued and pendingTasks keeps the previous
        // request.
        if (RequestQueue.canRun(primaryRequest)) {
            isLoading = true;
            requestQueue.add(primaryRequest);
            pendingTasks.clear();
            pendingTasks.add(primaryRequest);
        }
        // Reports the shared flag, so it can be true from an earlier request even when this one
        // was not queued.
        return isLoading;
    }

    public final boolean startAltRequest(RegionRankings request) {
        request.setAnchor(1);
        // The secondary request uses its own callback type with anchor 1, kept separate from the
        // primary's.
        secondCallback = new RankingRequestCallback(this, request);
        secondaryRequest = new ListRequest(secondCallback, request);
        if (RequestQueue.canRun(secondaryRequest)) {
            isLoading = true;
            requestQueue.add(secondaryRequest);
            pendingTasks.clear();
            pendingTasks.add(secondaryRequest);
        }
        return isLoading;
    }

    public final void retryPendingTasks() {
        String msg = (new StringBuilder()).append("request.mIsLoading=").append(isLoading)
                .append(", mTaskListBak.size=").append(pendingTasks.size()).toString();
        // Nothing is retried while a request is still loading.
        if (!isLoading) {
            for (Iterator iterator = pendingTasks.iterator(); iterator.hasNext(); ) {
                BaseDataTask request = (BaseDataTask) iterator.next();
                // Each stored task is checked again before re-queuing.
                if (RequestQueue.canRun(request)) {
                    isLoading = true;
                    requestQueue.add(request);
                }
            }

        }
    }

}
