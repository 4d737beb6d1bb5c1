/*
 * Relays the outcome of a first-page video request to VideoLoader's handler, as message 1 on
 * success or 2 on failure with the exception type in obj, and then clears the loader's loading
 * flag.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class FirstPageCallback implements TaskListener {
    final VideoLoader loader;

    @Override
    public final void onSuccess()
    {
        loader.handler.sendMessage(Message.obtain(loader.handler, 1, EXCEPTION_TYPE.NO_EXCEPTION));
        loader.loading = false;
    }

    @Override
    public final void onFailure(EXCEPTION_TYPE exception_type)
    {
        loader.handler.sendMessage(Message.obtain(loader.handler, 2, exception_type));
        loader.loading = false;
    }

    FirstPageCallback(VideoLoader videoloader)
    {
        loader = videoloader;
    }
}
