/*
 * Broadcast receiver that forwards every intent it gets, whatever the action, to
 * NetworkHandler.onStateChanged for the handler given at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.video.detect.NetworkHandler;

/**
 * 网络连接状态接收器
 *
 */
public final class NetStateReceiver extends BroadcastReceiver {
    /**
     * 网络处理对象
     */
    final NetworkHandler handler;

    /**
     * 构造函数
     * 
     * @param paramNetworkHandler 网络处理对象
     */
    public NetStateReceiver(NetworkHandler paramNetworkHandler) {
        this.handler = paramNetworkHandler;
    }

    public final void onReceive(Context paramContext, Intent paramIntent) {
        new StringBuilder("Net work state action: ").append(paramIntent.getAction());
        // The intent itself is not passed on; NetworkHandler receives only the handler reference.
        NetworkHandler.onStateChanged(this.handler);
    }
}
