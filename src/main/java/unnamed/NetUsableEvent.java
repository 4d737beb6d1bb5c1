/*
 * Event carrying two NetUsable values, the current state and a fallback; both default to eDisable
 * until the constructor sets them.
 */
package unnamed;

import com.baidu.video.detect.NetUsable;

/**
 * 网络事件
 *
 */
public final class NetUsableEvent extends Event {
    /**
     * 网络状态
     */
    public NetUsable usable = NetUsable.eDisable;
    
    /**
     * 备选网络连接状态
     */
    public NetUsable fallbackUsable = NetUsable.eDisable;

    /**
     * 构造事件对象
     * 
     * @param usable 当前网络状态
     * @param fallbackUsable 备选网络状态状态
     */
    public NetUsableEvent(NetUsable usable, NetUsable fallbackUsable) {
        this.usable = usable;
        this.fallbackUsable = fallbackUsable;
    }
}
