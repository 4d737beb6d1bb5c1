package unnamed;

import android.app.Activity;

import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.NetUsable;

/**
 * 网络探测接口 
 */
public abstract interface NetDetector extends ManagedService {
    /**
     * 获取网络可用状态
     * 
     * @return 网络状态
     */
    NetUsable getNetUsable();

    /**
     * 显示退出对话框
     * 
     * @param parent 上下文对象
     */
    void showExitDialog(Activity parent);

    /**
     * 检查网络
     * 
     * @param callback 回调接口
     */
    void detect(FilterCallback callback);

    /**
     * 设置网络是否可用
     * 
     * @param b 是否可用
     */
    void setNetDetect(boolean b);

    /**
     * 检查SD卡是否可用 
     *
     * @return 是否可用
     */
    boolean isSdCardMounted();

    /**
     * 检查网络是否连接
     * 
     * @return 是否连接
     */
    boolean isConnected();
}
