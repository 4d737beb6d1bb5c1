/*
 * List adapter for downloaded tasks, each wrapped in a TaskHolder that carries a selected flag.
 * Callers replace the whole list through setItems. In edit mode rows show a checkbox that follows
 * the flag, and otherwise a play icon. toggleItem, selectAll and deselectAll change the flags and
 * the inherited checkedCount through setCheckedCount, and every change calls notifyDataSetChanged
 * so the list redraws.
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

/**
 * A custom adapter for showing downloaded items.
 *
 */
public class DownloadedItemAdapter extends ListAdapterBase
{
	private static final String TAG = DownloadedItemAdapter.class.getSimpleName();

	/**
	 * Constructor.
	 *
	 * @param context
	 *            The current context
	 */
	public DownloadedItemAdapter(Context context)
	{
		super(context);
		this.context = context;
		// Starts empty and notifies, so an attached list view shows no rows.
		items.clear();
		notifyDataSetChanged();
	}

	public final void setItems(List list)
	{
		// The argument must not be this adapter's own items list, because clear runs before addAll
		// and would empty both.
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Removes the selected items.
	 */
	public final void removeSelected()
	{
		// Matches are gathered first and removed with removeAll afterwards, because removing
		// inside the for-each loop would throw ConcurrentModificationException.
		List list = new LinkedList();
		for (TaskHolder _it : (List<TaskHolder>)items) {
		    if(_it.getSelected()) {
                list.add(_it);
            }
        }
		items.removeAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Toggles the checked state of the item in the specified position.
	 *
	 * @param position
	 *            The position of the item to toggle
	 */
	public final void toggleItem(int position)
	{
		TaskHolder holder = (TaskHolder) this.items.get(position);
		boolean hasChecked = holder.getSelected();
		holder.setSelected(!hasChecked);
		notifyDataSetChanged();
		// The count moves from the state before the flip: with 2 checked, checking a row gives 3
		// and unchecking one gives 1.
		int count = this.checkedCount;
		if (hasChecked)
			count -= 1;
		else
			count += 1;
		setCheckedCount(count);
	}

	/**
	 * Selects all items.
	 */
	public final void selectAll()
	{
		for (int i = 0; i < this.items.size(); i++) {
			((TaskHolder) this.items.get(i)).setSelected(true);
        }
		// Every row is now checked, so the count is the list size, for example 5 rows give 5.
		setCheckedCount(this.items.size());
		notifyDataSetChanged();
	}

	/**
	 * Deselects all items.
	 */
	public final void deselectAll()
	{
		for (int i = 0; i < this.items.size(); i++) {
			((TaskHolder) this.items.get(i)).setSelected(false);
        }
		setCheckedCount(0);
		notifyDataSetChanged();
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadTask task = ((TaskHolder) items.get(position)).task;
		TaskHolder itemData = (TaskHolder) items.get(position);
		ViewHolder4 viewHolder;
		// Only a freshly inflated row looks up its four child views and stores them in a
		// ViewHolder4 tag; a recycled row reuses that tag.
		if (convertView == null) {
			viewHolder = new ViewHolder4(this);
			convertView = this.inflater.inflate(R.layout.local_downloaded_item, null);
			viewHolder.checkBox = ((ImageView) convertView.findViewById(R.id.check_box));
			viewHolder.playIcon = ((ImageView) convertView.findViewById(R.id.play));
			viewHolder.titleText = ((TextView) convertView.findViewById(R.id.title));
			viewHolder.sizeText = ((TextView) convertView.findViewById(R.id.size));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder4) convertView.getTag();
		}
		// Both visibilities are set on every call, because a recycled row keeps whatever state it
		// had at its previous position.
		if (editMode) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			viewHolder.playIcon.setVisibility(View.GONE);
			if (itemData.getSelected()) {
				viewHolder.checkBox.setImageResource(R.drawable.check_on_ico);
			} else {
				viewHolder.checkBox.setImageResource(R.drawable.check_off_ico);
			}
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
			viewHolder.playIcon.setVisibility(View.VISIBLE);
		}
		String title = task.title;
		// An empty title falls back to the task's file name.
		if (StringUtils.isEmpty(title)) {
			title = task.fileName;
		}
		viewHolder.titleText.setText(title);
		viewHolder.sizeText.setText(StringUtils.formatSize(task.totalSize));
		return convertView;
	}

}
