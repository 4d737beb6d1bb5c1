/*
 * Adapter for in-progress download rows; each item is a TaskHolder that wraps a DownloadTask with
 * a selected flag. setData replaces the rows and removeSelected drops the flagged ones. The
 * selection methods change the flags and keep the inherited checkedCount in step through
 * setCheckedCount. getView reuses row views through ViewHolder5 and shows either a checkbox in
 * edit mode or a control area whose clicks ItemControlClickListener forwards.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mv.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DownloadingAdapter extends ListAdapterBase {

	private static final String TAG = DownloadingAdapter.class.getSimpleName();

	public DownloadingAdapter(Context context) {
		super(context);
		this.context = context;
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * The elements are added into items, so later changes to the tasks list itself are not seen
	 * until setData runs again.
	 */
	public final void setData(List tasks) {
		items.clear();
		items.addAll(tasks);
		notifyDataSetChanged();
	}

	public final void removeSelected() {
		// Selected rows are gathered first and removed with one removeAll call, so items is not
		// changed while it is being iterated.
		List list = new LinkedList();
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			TaskHolder task = (TaskHolder) iterator.next();
			if (task.getSelected()) {
				list.add(task);
			}
		}

		items.removeAll(list);

		notifyDataSetChanged();
	}

	/**
	 * Moves checkedCount one step in the direction of the new flag; for example, a count of 2
	 * becomes 3 when an unselected row is toggled on.
	 */
	public final void toggleItem(int position) {
		TaskHolder task = (TaskHolder) items.get(position);
		task.setSelected(!task.getSelected());
		notifyDataSetChanged();
		setCheckedCount(checkedCount + ((!task.getSelected()) ? -1 : 1));
	}

	public final void selectAll() {
		for (int i = 0; i < items.size(); i++) {
			TaskHolder task = (TaskHolder) items.get(i);
			task.setSelected(true);
		}

		// Every row is now selected, so the count equals the row count, for example 4 rows give 4.
		setCheckedCount(items.size());
		notifyDataSetChanged();
	}

	public final void deselectAll() {
		for (int i = 0; i < items.size(); i++) {
			TaskHolder task = (TaskHolder) items.get(i);
			task.setSelected(false);
		}

		setCheckedCount(0);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadTask task = ((TaskHolder) items.get(position)).task;
		TaskHolder taskHolder = (TaskHolder) items.get(position);
		ViewHolder5 holder = null;
		// A freshly inflated row stores its child views in a ViewHolder5 kept as its tag, and a
		// recycled row gets them back through getTag.
		if (convertView == null) {
			holder = new ViewHolder5(this, (byte) 0);
			convertView = inflater.inflate(R.layout.local_downloading_item,
					null);
			holder.checkBox = (ImageView) convertView
					.findViewById(R.id.checkbox);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.startProgress = (ProgressBar) convertView
					.findViewById(R.id.task_progressbar_start);
			holder.pauseProgress = (ProgressBar) convertView
					.findViewById(R.id.task_progressbar_pause);
			holder.rightInfoView = (TextView) convertView
					.findViewById(R.id.task_submit_right_info);
			holder.leftInfoView = (TextView) convertView
					.findViewById(R.id.task_submit_left_info);
			holder.controlArea = (ViewGroup) convertView
					.findViewById(R.id.task_ctrl_area);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.task_img);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.task_status);
			holder.controlArea.setTag(R.id.task_ctrl_area);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder5) convertView.getTag();
		}
		// In edit mode the checkbox replaces the control area, and its icon follows the row's
		// selected flag.
		if (editMode) {
			holder.checkBox.setVisibility(android.view.View.VISIBLE);
			holder.controlArea.setVisibility(View.GONE);
			if (taskHolder.getSelected()) {
				holder.checkBox.setImageResource(R.drawable.check_on_ico);
			} else {
				holder.checkBox.setImageResource(R.drawable.check_off_ico);
			}
		} else {
			holder.controlArea.setVisibility(android.view.View.VISIBLE);
			holder.checkBox.setVisibility(android.view.View.GONE);
		}
		String title = task.title;
		// An empty title falls back to fileName.
		if (StringUtils.isEmpty(title)) {
			title = task.fileName;
		}
		holder.titleView.setText(title);
		long totalSize = task.totalSize;
		long downloadedSize = task.downloadedSize;
		// For status 3 the size text is hidden (8 is View.GONE); otherwise it shows the downloaded
		// size over the total size.
		if (task.status == 3) {
			holder.rightInfoView.setVisibility(8);
		} else {
			holder.rightInfoView.setVisibility(0);
			holder.rightInfoView.setText(String.format("%s/%s",
					new Object[] { StringUtils.formatSize(downloadedSize),
							StringUtils.formatSize(totalSize) }));
		}
		holder.startProgress.setProgress(task.progress);
		holder.pauseProgress.setProgress(task.progress);
		// These defaults stay when no case below matches: download icon, pause label, the idle
		// progress bar and gray info text.
		int btnImage = R.drawable.personcenter_download;
		int btnDrawableText = R.string.to_pause;
		boolean isDownloading = false;
		ColorStateList csl = context.getResources().getColorStateList(
				R.color.normal_textcolor_gray);
		ColorStateList csl2 = context.getResources().getColorStateList(
				R.color.normal_textcolor_red);
		holder.leftInfoView.setTextColor(csl);
		// Each status sets the left text, icon and label. Only status 1 shows the speed and the
		// running bar. Status 4 turns the text red and picks a message by errorCode: 9, then 2 or
		// 3, else a general one.
		switch (task.status) {
		case 5: // '\005'
			holder.leftInfoView.setText(R.string.task_queue);
			btnImage = R.drawable.personcenter_download;
			break;
		case 1: // '\001'
			holder.leftInfoView.setText(StringUtils.formatSize(task.speed));
			btnImage = R.drawable.personcenter_pause;
			btnDrawableText = R.string.to_pause;
			isDownloading = true;
			break;
		case 2: // '\002'
			holder.leftInfoView.setText(R.string.task_stop);
			btnImage = R.drawable.personcenter_download;
			btnDrawableText = R.string.to_download;
			break;
		case 4: // '\004'
			holder.leftInfoView.setTextColor(csl2);
			if (task.errorCode == 9) {
				holder.leftInfoView.setText(R.string.task_sniffer_error);
			} else if (task.errorCode == 2 || task.errorCode == 3) {
				holder.leftInfoView.setText(R.string.task_sdcard_full_error);
			} else {
				holder.leftInfoView.setText(R.string.task_error);
			}
			btnImage = R.drawable.personcenter_download;
			btnDrawableText = R.string.to_download;
			break;
		}
		// Exactly one of the two bars is shown, and both already hold the same progress value.
		holder.startProgress
				.setVisibility((isDownloading) ? View.VISIBLE : View.GONE);
		holder.pauseProgress
				.setVisibility((isDownloading) ? View.GONE : View.VISIBLE);

		holder.imageView.setImageResource(btnImage);
		holder.statusView.setTextColor(-10724260);
		holder.statusView.setText(context.getString(btnDrawableText));
		// Each bind creates a new listener with the current position, so a recycled row forwards
		// the row it now shows.
		holder.controlArea
				.setOnClickListener(new ItemControlClickListener(this, position));
		return convertView;
	}

}
