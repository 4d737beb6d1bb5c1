/*
 * Relays a singer-info request's result to VideoLoader's handler, as message 5 on success or 6 on
 * failure with the exception type in obj, and then clears the loader's loading flag;
 * SingerDetailHandler turns these messages into onSingerInfoLoaded calls.
 */
package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class SingerInfoCallback implements TaskListener {
    final VideoLoader loader;

    SingerInfoCallback(VideoLoader videoloader)
    {
        loader = videoloader;
    }

    @Override
    public final void onSuccess()
    {
        loader.handler.sendMessage(Message.obtain(loader.handler, 5, EXCEPTION_TYPE.NO_EXCEPTION));
        loader.loading = false;
    }

    @Override
    public final void onFailure(EXCEPTION_TYPE exception_type)
    {
        loader.handler.sendMessage(Message.obtain(loader.handler, 6, exception_type));
        loader.loading = false;
    }
}
