/*
 * Starts the singer-detail network requests on the shared RequestQueue and reports back through
 * three TaskListener callbacks, which post result messages to the Handler given at construction.
 * The loading flag is set when a video request is queued and cleared by the callback that fires;
 * SingerDetailFragment checks isLoading before asking for another page.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * 歌手详情:1.获取某个歌手的信息 2.获取某个歌手的MV列表
 * 
 */
public class VideoLoader extends BaseController {
    static final String TAG = VideoLoader.class.getSimpleName();
    private NativeMvRequest videoRequest;
    private XqInfoRequest singerRequest;
    private Context context;
    boolean loading = false;
    private TaskListener firstPageCallback = new FirstPageCallback(this);
    private TaskListener nextPageCallback = new NextPageCallback(this);
    private TaskListener singerCallback = new SingerInfoCallback(this);
    private RequestQueue requestQueue;

    protected VideoLoader(Context context, Handler callback) {
        super(context, callback);
        this.context = context;
        requestQueue = RequestQueueFactory.getInstance(this.context);
    }

    public final boolean isLoading() {
        return loading;
    }

    /**
     * The filter is reset before the request is built, and the result goes to the first-page
     * callback.
     */
    public final void loadVideos(MvFilter filter, String keyword) {
        filter.reset();
        videoRequest = new NativeMvRequest(this.context, firstPageCallback, filter, keyword);
        if (RequestQueue.canRun(videoRequest)) {
            loading = true;
            requestQueue.add(videoRequest);
        }
    }

    public final boolean loadMoreVideos(MvFilter filter, String keyword) {
        videoRequest = new NativeMvRequest(this.context, nextPageCallback, filter, keyword);
        if (RequestQueue.canRun(videoRequest)) {
            loading = true;
            requestQueue.add(videoRequest);
        }
        // Returns the flag as it stands, so if canRun refuses the request it keeps its earlier
        // value.
        return loading;
    }
    
    public final void loadSingerInfo(Singer singer)
    {
        singerRequest = new XqInfoRequest(this.context, singerCallback, singer);
        if (RequestQueue.canRun(this.singerRequest)) {
            requestQueue.add(this.singerRequest);
        }
    }
}
