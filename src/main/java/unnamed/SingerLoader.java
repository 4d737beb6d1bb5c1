/*
 * Sends the singer list's requests through the shared RequestQueue. Each request kind has its own
 * callback, so a reply goes to the conditions, first-page or next-page handling.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Loads the singer list's filter conditions (messages 5/6) and its first (1/2) and next (3/4)
 * pages for the SingerList given; callers reset the list first when they want a new start.
 */
public final class SingerLoader extends VideoLoader {
	private final Context appContext;
	private final RequestQueue queue;
	private final TaskListener firstPageCallback = new FirstPageCallback(this);
	private final TaskListener nextPageCallback = new NextPageCallback(this);
	private final TaskListener conditionsCallback = new SingerInfoCallback(this);

	SingerLoader(Context context, Handler handler) {
		super(context, handler);
		appContext = context;
		queue = RequestQueueFactory.getInstance(context);
	}

	void loadConditions(SingerList list) {
		queue.add(new CondsRequest(appContext, conditionsCallback, "", list));
	}

	void loadFirstPage(SingerList list) {
		loadPage(new AdNativeListRequest(firstPageCallback, list));
	}

	void loadNextPage(SingerList list) {
		loadPage(new AdNativeListRequest(nextPageCallback, list));
	}

	private void loadPage(AdNativeListRequest request) {
		// RequestQueue.canRun decides whether the request may go now. When it may not, nothing is
		// sent and the loading flag keeps its value.
		if (RequestQueue.canRun(request)) {
			// The loading flag is inherited from VideoLoader and is set before the request is
			// queued.
			loading = true;
			queue.add(request);
		}
	}
}
