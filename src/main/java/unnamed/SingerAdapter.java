/*
 * Adapts a list of Singer entries into two kinds of ListView rows: letter headers and singer rows.
 * getItemViewType picks the kind from the name, isEnabled keeps headers from being selected, and
 * getView builds or reuses a view of that kind. Singer rows load the avatar through the shared
 * ImageLoader with memory and disk caching, store their position as the view tag, and send clicks
 * through onClick to the ItemClickListener4.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of the singer list, one per entry of the list it is given (kept by reference). A name
 * ending in ":" is a letter header; other rows show the singer's avatar and name and report taps.
 */
public final class SingerAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	private final List<Singer> singers;
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.profile_bg)
			.showImageForEmptyUri(R.drawable.profile_bg).cacheInMemory(true).cacheOnDisk(true).build();
	private ItemClickListener4 listener;

	SingerAdapter(Context context, List<Singer> singers) {
		this.context = context;
		this.singers = singers;
	}

	void setItemClickListener(ItemClickListener4 listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return singers.size();
	}

	@Override
	public Object getItem(int position) {
		return singers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// "A:" is a header (type 0), and a name without a trailing colon is a singer row (type 1).
		// Because getViewTypeCount returns 2, the list recycles each kind only into rows of the
		// same kind.
		return singers.get(position).getName().endsWith(":") ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String name = singers.get(position).getName();
		if (getItemViewType(position) == 0) {
			TextView header = convertView != null ? (TextView) convertView : new TextView(context);
			header.setPadding(16, 4, 16, 4);
			header.setBackgroundColor(0xffe0e0e0);
			// Drops the trailing ':' so the header shows only the letter, for example "A:" becomes
			// "A".
			header.setText(name.substring(0, name.length() - 1));
			return header;
		}
		View row = convertView != null ? convertView : View.inflate(context, R.layout.singer_item, null);
		((TextView) row.findViewById(R.id.name)).setText(name);
		ImageLoader.getInstance().displayImage(singers.get(position).getImgUrl(), (ImageView) row.findViewById(R.id.img), options);
		// The tag is set again on every bind, so a recycled row reports its current position, not
		// the one it was first built for.
		row.setTag(Integer.valueOf(position));
		row.setOnClickListener(this);
		return row;
	}

	@Override
	public void onClick(View row) {
		if (listener != null) {
			listener.onItemClick(((Integer) row.getTag()).intValue());
		}
	}
}
