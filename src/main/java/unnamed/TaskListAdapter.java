/*
 * List adapter that renders DownloadTask objects as rows showing title, formatted speed and state
 * text. getView inflates a row only when no recycled view is offered, caching its three TextViews
 * in a ViewHolder stored as the view's tag so reused rows skip the lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表适配器
 *
 */
public final class TaskListAdapter extends BaseAdapter {
    /**
     * LayoutInflater对象
     */
    private LayoutInflater inflater = null;
    /**
     * 列表对象
     */
    private List items = new ArrayList();

    /**
     * 默认构造器
     * 
     * @param context 上下文对象
     */
    public TaskListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(this);
            // 获取数据集显示View
            convertView = inflater.inflate(R.layout.debug_task_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            holder.speed = (TextView) convertView.findViewById(R.id.speed);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every element of the list must be a DownloadTask, or this cast throws.
        DownloadTask task = (DownloadTask) items.get(position);
        // 设置显示文本
        holder.state.setText(task.getState());
        holder.speed.setText(StringUtils.formatSpeed(task.speed));
        holder.title.setText(task.title);
        return convertView;
    }

    @Override
    public final int getCount() {
        // Row count follows the list set last by setItems.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    /**
     * 设置显示列表数据
     * 
     * @param items 列表数据
     */
    public final void setItems(List items) {
        // Keeps the caller's list rather than a copy, so changes to that list change what getCount
        // and getView read.
        this.items = items;
    }
}
