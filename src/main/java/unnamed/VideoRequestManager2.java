/*
 * Sends search-screen requests through a shared RequestQueue and reports their results to the
 * handler given at construction, through four TaskListener objects. Hot words report through
 * SuggestCallback, suggestions through SearchCallback, searches through MoreCallback and load-more
 * pages through PageCallback. Only the last two clear the loading flag. Suggestion and search
 * requests cancel the previous one first, while the hot-words and load-more request objects are
 * built once and added again on later calls.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class VideoRequestManager2 extends BaseController {

    final static String TAG = VideoRequestManager2.class.getSimpleName();
    private Context context5;
    private HotWordsRequest hotWordsRequest;
    private RequestQueue requestQueue;
    private SearchRequest searchRequest;
    private SuggestRequest suggestRequest;
    private SearchRequest moreRequest;
    boolean loading;
    private TaskListener listCallback;
    private TaskListener suggestCallback;
    private TaskListener searchCallback;
    private TaskListener moreCallback;

    protected VideoRequestManager2(Context context, Handler handler) {
        super(context, handler);
        loading = false;
        listCallback = new SuggestCallback(this);
        suggestCallback = new SearchCallback(this);
        searchCallback = new MoreCallback(this);
        moreCallback = new PageCallback(this);
        context5 = context;
        requestQueue = RequestQueueFactory.getInstance(context5);
    }

    public final void loadList(SearchSuggestions searchsuggestions) {
        // Later calls add the same request object again, still holding the first SearchSuggestions
        // it was given.
        if (hotWordsRequest == null) {
            hotWordsRequest = new HotWordsRequest(listCallback, searchsuggestions);
        }
        requestQueue.add(hotWordsRequest);
    }

    public final void requestSuggestion(String s, TagList taglist) {
        if (suggestRequest != null) {
            requestQueue.cancel(suggestRequest);
            suggestRequest = null;
        }
        taglist.title = s;
        suggestRequest = new SuggestRequest(suggestCallback, taglist);
        requestQueue.add(suggestRequest);
    }

    public final void requestSearch(String s, ResultCollection resultcollection) {
        if (searchRequest != null) {
            requestQueue.cancel(searchRequest);
            searchRequest = null;
        }
        resultcollection.setKeyword(s);
        resultcollection.setMode(0);
        searchRequest = new SearchRequest(searchCallback, resultcollection);
        // loading is set only if the queue accepted the request, and MoreCallback clears it.
        if (requestQueue.add(searchRequest))
            loading = true;
    }

    public final boolean loadMore(ResultCollection resultcollection) {
        resultcollection.setMode(1);
        // The load-more request likewise keeps the ResultCollection from its first call, although
        // each call sets mode 1 on the collection passed in.
        if (moreRequest == null) {
            moreRequest = new SearchRequest(moreCallback, resultcollection);
        }
        // Queued only while canRun reports true; otherwise loading is returned unchanged.
        if (RequestQueue.canRun(moreRequest)) {
            loading = true;
            requestQueue.add(moreRequest);
        }
        return loading;
    }

    public final boolean isLoading() {
        return loading;
    }
}
