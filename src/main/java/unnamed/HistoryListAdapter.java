/*
 * List adapter for the history screen, holding RankedItem rows and their selected flags. setItems
 * replaces the rows, and the selection methods flip flags while keeping the checked count in step;
 * each change calls notifyDataSetChanged so the list redraws. getView shows each record's name and
 * how far it was watched. In edit mode, a check icon takes the place of the icon area.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mv.R;

import java.util.LinkedList;
import java.util.List;

public class HistoryListAdapter extends ListAdapterBase {
    private static final String TAG = HistoryListAdapter.class.getSimpleName();

    public HistoryListAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
        // Starts empty; rows arrive only through setItems.
        this.items.clear();
        notifyDataSetChanged();
    }

    public final void setItems(List data) {
        this.items.clear();
        // The same RankedItem objects are added, so flags set here are also seen through the
        // caller's list.
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    public final void removeSelected() {
        // Selected rows are gathered first and removed afterwards, since removing inside the
        // for-each loop would break the iteration.
        List<RankedItem> selected = new LinkedList<>();
        for (RankedItem item : (List<RankedItem>) this.items) {
            if (item.getSelected()) {
                selected.add(item);
            }
        }
        this.items.removeAll(selected);
        notifyDataSetChanged();
    }

    public final void toggleSelection(int position) {
        RankedItem item = (RankedItem) this.items.get(position);
        item.setSelected(!item.getSelected());
        notifyDataSetChanged();
        // The count moves by one in the direction of the new flag; for example, 3 checked plus one
        // row turned on gives 4.
        setCheckedCount(this.checkedCount + (item.getSelected() ? 1 : -1));
    }

    public final void selectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            ((RankedItem) this.items.get(i)).setSelected(true);
        }
        setCheckedCount(this.items.size());
        notifyDataSetChanged();
    }

    public final void deselectAll() {
        for (int i = 0; i < this.items.size(); i++) {
            ((RankedItem) this.items.get(i)).setSelected(false);
        }
        setCheckedCount(0);
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        if (convertView == null) {
            holder = new HistoryViewHolder(this, (byte) 0);
            convertView = this.inflater.inflate(R.layout.personal_history_item, (ViewGroup) null);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.edit);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.watchedTickView = (TextView) convertView.findViewById(R.id.watched_tick);
            holder.iconArea = (ViewGroup) convertView.findViewById(R.id.icon_area);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        String text = ((RankedItem) this.items.get(position)).getRecord().name;
        // An empty name shows a fixed placeholder title instead.
        if (text.equals("")) {
            text = "未知歌名";
        }
        holder.titleView.setText(text);
        int s = ((RankedItem) this.items.get(position)).getRecord().current.position;
        // A negative position is shown as watched to the end; otherwise it is formatted as a time
        // and inserted into the watched_tick string.
        if (s < 0) {
            holder.watchedTickView.setText(this.context.getString(R.string.watched_end));
        } else {
            String time = StringUtils.formatTime(s);
            holder.watchedTickView.setText(String.format(this.context.getString(R.string.watched_tick), time));
        }
        if (this.editMode) {
            holder.iconArea.setVisibility(8);
            holder.editIcon.setVisibility(0);
            holder.editIcon.setImageResource(((RankedItem) this.items.get(position)).getSelected() ? R.drawable.check_on_ico : R.drawable.check_off_ico);
        } else {
            holder.editIcon.setVisibility(8);
            holder.iconArea.setVisibility(0);
        }
        return convertView;
    }
}
