package unnamed;

import com.baidu.video.detect.FilterCallback;

/**
 * 回调消息对象
 *
 */
final class CallbackMessage {
    /**
     * 所属对象
     */
    final NetDetectManager owner;
    /**
     * 回调接口
     */
    public FilterCallback callback = null;

    /**
     * 默认构造器
     * 
     * @param networkDetector 所属对象
     * @param filterCallback 回调接口
     */
    public CallbackMessage(NetDetectManager networkDetector,
            FilterCallback filterCallback) {
        // Carries the callback through a Handler message. handleMessage reads only the callback.
        this.owner = networkDetector;
        this.callback = filterCallback;
    }
}
