/*
 * Relays the outcome of a follow-up page request to VideoLoader's handler, as message 3 on success
 * or 4 on failure with the exception type in obj, and then clears the loader's loading flag.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class NextPageCallback implements TaskListener {
    final VideoLoader loader;

    NextPageCallback(VideoLoader videoloader)
    {
        loader = videoloader;
    }

    @Override
    public final void onSuccess()
    {
        loader.handler.sendMessage(Message.obtain(loader.handler, 3, EXCEPTION_TYPE.NO_EXCEPTION));
        loader.loading = false;
    }

    @Override
    public final void onFailure(EXCEPTION_TYPE exception_type)
    {
        loader.handler.sendMessage(Message.obtain(loader.handler, 4, exception_type));
        loader.loading = false;
    }
}
