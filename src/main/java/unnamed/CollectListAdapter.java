/*
 * Adapter for the collect list, whose items are ResultHolder wrappers around HistoryRecord. Rows
 * show the cover, title, singer and duration, with a checkbox in edit mode. The selection methods
 * flip the holders' flags and pass a new count to setCheckedCount, which drives the footer state
 * through the base class. Each change ends in notifyDataSetChanged, which also reports whether any
 * items remain.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.LinkedList;
import java.util.List;

public class CollectListAdapter extends ListAdapterBase {
    private static final String TAG = CollectListAdapter.class.getSimpleName();
    private ImageLoader imageLoader = null;
    /**
     * Shows a placeholder while loading, caches in memory and on disk, and subsamples by an
     * integer factor.
     */
    private DisplayImageOptions displayOptions;

    public CollectListAdapter(Context context)
    {
        super(context);

        this.context = context;
        this.items.clear();
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        notifyDataSetChanged();
    }

    /**
     * Every element must be a ResultHolder, because the other methods and getView cast each item
     * to that type.
     */
    public final void replaceItems(final List rawItems)
    {
        this.items.clear();
        this.items.addAll(rawItems);
        notifyDataSetChanged();
    }


    public final void removeChecked()
    {
        // Matches are gathered first and removed afterwards, so the index loop never runs over a
        // list that is shrinking under it.
        List deleteItems = new LinkedList();
        int position = 0;
        for (;position < this.items.size(); position++) {
            if (((ResultHolder)this.items.get(position)).getSelected())
                deleteItems.add(this.items.get(position));
        }
        this.items.removeAll(deleteItems);
        notifyDataSetChanged();
    }

    /**
     * The count is adjusted by one in the direction of the new flag. For example, with 2 of 5
     * checked, selecting one more gives 3, and setCheckedCount then reports footer state 1. This
     * relies on checkedCount matching the flags beforehand.
     */
    public final void toggleItem(final int position)
    {
        ((ResultHolder)this.items.get(position)).setSelected(!((ResultHolder)this.items.get(position)).getSelected());
        notifyDataSetChanged();

        int colValue;
        // The flag is read after it was flipped above, so it is the new state.
        if(!((ResultHolder)this.items.get(position)).getSelected()){
            colValue = this.checkedCount - 1;
        }else{
            colValue = this.checkedCount + 1;
        }
        setCheckedCount(colValue);
    }

    public final void selectAll()
    {
        for (int position = 0; position < this.items.size(); position++) {
            ((ResultHolder)this.items.get(position)).setSelected(true);
        }
        // The count equals the size, so the footer state is 2, or 0 when the list is empty.
        setCheckedCount(this.items.size());
        notifyDataSetChanged();
    }

    public final void deselectAll()
    {
        int position = 0;
        while (position < this.items.size()) {
            ((ResultHolder)this.items.get(position)).setSelected(false);
            position++;
        }
        setCheckedCount(0);
        notifyDataSetChanged();
    }

    /**
     * Reuses convertView through the ViewHolder3 stored in its tag, so findViewById runs only when
     * a row is first inflated.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        HistoryRecord record = ((ResultHolder) this.items.get(position)).result;
        ViewHolder3 viewHolder3;

        if (convertView == null) {
            viewHolder3 = new ViewHolder3(this);
            convertView = this.inflater.inflate(R.layout.collectlist_item, null);
            viewHolder3.coverView = ((ImageView) convertView.findViewById(R.id.img));
            viewHolder3.editView = ((ImageView) convertView.findViewById(R.id.edit));
            viewHolder3.arrowView = ((ImageView) convertView.findViewById(R.id.arrowico));
            viewHolder3.titleView = ((TextView) convertView.findViewById(R.id.title));
            viewHolder3.singerView = ((TextView) convertView.findViewById(R.id.singer));
            viewHolder3.durationView = ((TextView) convertView.findViewById(R.id.duration));
            viewHolder3.iconArea = ((ViewGroup) convertView.findViewById(R.id.icon_area));
            convertView.setTag(viewHolder3);
        } else {
            viewHolder3 = (ViewHolder3) convertView.getTag();
        }

        this.imageLoader.displayImage(record.imageUrl, viewHolder3.coverView, this.displayOptions);

        // In edit mode the checkbox replaces the icon area and shows the holder's selection.
        // Otherwise the checkbox is hidden and the icons return.
        if (editMode) {
            viewHolder3.iconArea.setVisibility(View.GONE);
            viewHolder3.editView.setVisibility(View.VISIBLE);
            viewHolder3.editView.setImageResource(((ResultHolder) this.items.get(position)).getSelected() ? R.drawable.check_on_ico : R.drawable.check_off_ico);
        } else {
            viewHolder3.editView.setVisibility(View.GONE);
            viewHolder3.iconArea.setVisibility(View.VISIBLE);
        }

        // An empty name falls back to placeholder text. Singer and duration below do the same, and
        // they also treat null as empty.
        if (record.name.equals("")) {
            viewHolder3.titleView.setText("未知歌名");
        } else {
            viewHolder3.titleView.setText(record.name);
        }

        TextView singer = viewHolder3.singerView;
        if (record.singer == null || record.singer.equals("")) {
            singer.setText("未知歌手");
        } else {
            singer.setText(record.singer);
        }

        TextView mduration = viewHolder3.durationView;
        if (record.duration == null || record.duration.equals("")) {
            mduration.setText("未知时长");
        } else {
            // A duration is shown wrapped in double quotes, so 3:45 is displayed as "3:45".
            mduration.setText("\"" + record.duration + "\"");
        }


        return convertView;
    }
}
