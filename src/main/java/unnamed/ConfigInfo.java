package unnamed;

import android.content.Context;

/**
 * 配置信息
 *
 */
public final class ConfigInfo {
    /**
     * 配置项
     */
    public String label = "";
    /**
     * 配置值
     */
    public String value = "";
    /**
     * 配置所属上下文
     */
    public Context context;

    /**
     *  构造函数
     *  @param context 上下文对象
     */
    public ConfigInfo(Context context) {
        // label and value start empty rather than null. Only the context is set here.
        this.context = context;
    }
}
