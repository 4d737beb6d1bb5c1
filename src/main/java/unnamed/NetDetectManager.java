/*
 * Service fronting network and SD card checks: connectivity queries and detection go to a
 * NetworkHandler, while the SD card mount flag is cached in an SdCardState that a broadcast
 * receiver keeps current. setContext must precede onCreate, which registers both watchers, and
 * onDestory undoes that registration. detect queues its request through a CallbackHandler, so
 * NetworkHandler receives it later on that handler's thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.baidu.mv.R;
import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.NetUsable;
import com.baidu.video.detect.NetworkHandler;
import com.baidu.video.ui.widget.PopupDialog;

/**
 * 网络检测管理器
 *
 */
public final class NetDetectManager implements NetDetector, ServiceFactoryAware {
    /**
     * 上下文对象
     */
    private Context context = null;
    /**
     * 网络处理对象
     */
    NetworkHandler networkHandler = new NetworkHandler();
    /**
     * SD卡状态
     */
    private SdCardState sdCardState = new SdCardState();
    /**
     * 回调处理线程
     */
    private Handler handler = new CallbackHandler(this);

    public final NetUsable getNetUsable() {
        return this.networkHandler.getNetUsable();
    }

    /**
     * Returns the cached flag, which changes only when SdCardState.refresh runs in onCreate or on
     * an SD card broadcast; false before onCreate.
     */
    public final boolean isSdCardMounted() {
        return this.sdCardState.mounted;
    }

    public final void detect(FilterCallback paramFilterCallback) {
        CallbackMessage localCallbackMessage = new CallbackMessage(this, paramFilterCallback);
        this.handler.sendMessage(this.handler.obtainMessage(1,
                localCallbackMessage));
    }

    public final void showExitDialog(Activity paramActivity) {
        // A null activity shows nothing; otherwise a PopupDialog with a single OK button is built
        // from string resources.
        if (paramActivity != null) {
            PopupDialog dialog = new PopupDialog(paramActivity, null);
            dialog.setTitle(dialog.getString(R.string.exit_dialog_title))
                    .setMessage(dialog.getString(R.string.dialog_sdcard_message))
                    .setPositiveText(dialog.getString(R.string.ok)).show();
        }
    }

    public final boolean isConnected() {
        return this.networkHandler.isConnected();
    }

    public final void setNetDetect(boolean paramBoolean) {
        this.networkHandler.setNetDetect(paramBoolean);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void onCreate() {
        this.networkHandler.register(this.context);
        SdCardState state = this.sdCardState;
        state.context = this.context;
        state.receiver = new SdCardReceiver(state);
        // 监听SD卡挂载状态变化
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MEDIA_MOUNTED");
        filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        filter.addAction("android.intent.action.MEDIA_REMOVED");
        filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
        // Media broadcasts carry a file URI as data, and a filter without a data scheme does not
        // match intents that have data, so this line lets them through.
        filter.addDataScheme("file");
        state.context.registerReceiver(state.receiver, filter);
        // Reads the current state once, because the receiver only hears later changes.
        state.refresh();
    }

    /**
     * Requires onCreate to have run, since it unregisters the receiver and uses the context that
     * onCreate stored.
     */
    public final void onDestory() {
        this.networkHandler.unregister();
        SdCardState state = this.sdCardState;
        state.context.unregisterReceiver(state.receiver);
    }

    public final void onSave() {
    }

    @Override
    public final void setServiceFactory(ServiceFactory factory) {
    }

}
