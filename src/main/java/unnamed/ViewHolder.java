package unnamed;

import android.widget.TextView;

/**
 * 列表项View
 */
final class ViewHolder {
    /**
     * 所属适配器
     */
    final TaskListAdapter adapter;

    /**
     * 默认构造函数
     * 
     * @param outer 适配器
     */
    ViewHolder(TaskListAdapter outer) {
        // Holds the three text views of one row so getView can reuse them through the row's tag.
        this.adapter = outer;
    }

    /**
     * 标题
     */
    TextView title = null;
    /**
     * 下载速度
     */
    TextView speed = null;
    /**
     * 状态显示
     */
    TextView state = null;
}
