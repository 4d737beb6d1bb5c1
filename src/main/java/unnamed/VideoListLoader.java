/*
 * Starts paged video requests for one channel and tracks whether one is running. loadVideos resets
 * the filter and asks for the first page, while loadMore asks for the next page with the filter as
 * given. Each sends its request only if RequestQueue.canRun accepts it, and each sets loading
 * until its callback clears it. Results reach the loader's handler as what 1 or 2 for a first page
 * and 3 or 4 for more. refresh sends a separate request whose success only posts what 0 and leaves
 * loading untouched.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class VideoListLoader  extends BaseController
{
    static final String TAG = VideoListLoader.class.getSimpleName();

    /** 用于刷新当前分类数据的Request */
    private CondsRequest2 refreshRequest = null;

    /** 用来获取当前分类下的分页数据的Request*/
    private CachedMvRequest pageRequest = null;

    volatile boolean loading = false;//加载数据指示器

    private String channelId = "";

    /** callbacks */
    private TaskListener refreshCallback = null;

    private TaskListener loadMoreCallback = null;

    private TaskListener emptyCallback = null;

    private RequestQueue taskManager = null;

    protected VideoListLoader(Context context, Handler handler, String channelId)
    {
        super(context, handler);

        this.refreshCallback = new RefreshResultCallback(this);
        this.loadMoreCallback = new LoadMoreResultCallback(this);
        this.emptyCallback = new EmptyResultCallback(this);
        this.taskManager = RequestQueueFactory.getInstance(this.context);

        this.channelId = channelId;
    }

    public final boolean isLoading()
    {
        return loading;
    }

    /**
     * 刷新当前分类下的数据
     */
    public final void refresh(MvFilter filter)
    {
        refreshRequest = new CondsRequest2(context, this.emptyCallback, channelId, filter);
        taskManager.add(refreshRequest);
    }

    /**
     * 获取分类下的第一批分页数据，会先重置过滤条件
     */
    public final void loadVideos(MvFilter filter)
    {
        filter.reset();
        pageRequest = new CachedMvRequest(context, this.refreshCallback, channelId, filter);
        if (RequestQueue.canRun(pageRequest))
        {
            loading = true;
            taskManager.add(pageRequest);
        }
    }

    /**
     * 加载下一页数据，返回是否已开始加载
     */
    public final boolean loadMore(MvFilter filter)
    {
        pageRequest = new CachedMvRequest(context, loadMoreCallback, channelId, filter);
        if (RequestQueue.canRun(pageRequest))
        {
            loading = true;
            taskManager.add(pageRequest);
        }

        // Returns the flag, which can still be true from an earlier request even when canRun
        // rejected this one.
        return loading;
    }
}
