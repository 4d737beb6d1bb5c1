/*
 * Receives the result of the player library download. It first ends PlayerLibraryLoader's loading
 * state and wakes any blocked callers, then forwards the event to the loader's current callback.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import org.apache.http.HttpResponse;

final class LoaderCallback implements HttpCallBack {
    final PlayerLibraryLoader owner;

    LoaderCallback(PlayerLibraryLoader playerLibraryLoader) {
        this.owner = playerLibraryLoader;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(BaseDataTask task, HttpResponse httpResponse) {
        // Loading is cleared and the waiters are woken before the caller's callback runs.
        this.owner.finishLoading();
        // callback holds whatever the latest load() call passed in, so only that caller's callback
        // receives the result.
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess(task, httpResponse);
        }
    }

    @Override
    public final void onException(BaseDataTask task, HttpCallBack.EXCEPTION_TYPE exception_type, Exception exception) {
        this.owner.finishLoading();
        if (this.owner.callback != null) {
            this.owner.callback.onException(task, exception_type, exception);
        }
    }
}
