/*
 * Turns a list of NavMenuItem into navigation rows showing an icon, a title and a front indicator.
 * The constructor copies the items and prepares one image-option builder per position; getView
 * reuses row views through NavigationViewHolder, loads the icon either from a resource or from a
 * URL in summary, and draws rows whose hidden flag is set with a fixed background in place of the
 * press selectors.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.LinkedList;
import java.util.List;

final class NavigationListAdapter extends BaseAdapter {

	/**
	 * Holds the same item objects as the caller's list, so flag changes made by the caller show on
	 * the next notify.
	 */
	private List items = new LinkedList();
	/**
	 * Parallel to items: the builder at index i serves row i, so both lists must keep the same
	 * size.
	 */
	private List imageOptions = new LinkedList();
	private int backgroundColor;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public NavigationListAdapter(Context context, List list) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		backgroundColor = context.getResources().getColor(
				R.color.navigation_list_item_bg_color);
		setItems(list);
	}

	private void setItems(List list) {
		items.clear();
		items.addAll(list);
		imageOptions.clear();
		// Every builder caches in memory and on disk and decodes with power-of-two subsampling.
		for (int i = 0; i < items.size(); i++) {
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT);
			imageOptions.add(builder);
		}

		// Refreshes any list already bound to this adapter after the items change.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	private NavMenuItem getItemAt(int position) {
		return (NavMenuItem) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable when items change.
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		NavMenuItem navMenuItem = this.getItemAt(pos);

		NavigationViewHolder holder;

		View retView;
		ViewGroup viewHolder;// rootView
		View icon;// iconView
		View text;// topicView
		View indicator;// frontView
		// A new row is inflated and its views stored in a holder on the tag; a recycled row gives
		// them back through getTag.
		if (convertView == null) {
			retView = inflater.inflate(R.layout.navigation_list_item, parent, false);
			holder = new NavigationViewHolder(this);
			viewHolder = (ViewGroup)retView;
			icon=retView.findViewById(R.id.icon);
			text = retView.findViewById(R.id.topic);
			indicator = retView.findViewById(R.id.front);
			
			
			holder.rootView = viewHolder;
			holder.frontView = (ImageView) indicator;
			holder.iconView = (ImageView) icon;
			holder.topicView = (TextView) text;
			retView.setTag(holder);
		} else {
			retView = convertView;
			holder = (NavigationViewHolder) retView.getTag();
			viewHolder = holder.rootView;
			icon=holder.iconView;
			text = holder.topicView;
			indicator = holder.frontView;
		}

		// With no summary the icon resource is shown directly. Otherwise summary is used as an
		// image URL, and the row's builder gets the icon before being passed to the image loader.
		if (StringUtils.isEmpty(navMenuItem.summary)) {
			((ImageView) icon).setImageResource(navMenuItem.icon);
		} else {
			// The row's builder is reused on each bind; its loading placeholder is reset to the
			// item's icon before a new options object is built.
			DisplayImageOptions.Builder builder = (DisplayImageOptions.Builder) imageOptions.get(pos);
			DisplayImageOptions options = builder.showImageOnLoading(navMenuItem.icon).build();
			String imgUrl = navMenuItem.summary;
			ImageView iconView = (ImageView)icon;
			ImageLoader.getInstance().displayImage(imgUrl, iconView, options);
		}

		// A hidden item is drawn as selected: flat background color and a fixed front image;
		// others get selectors that react to touch.
		if (navMenuItem.hidden) {
			viewHolder.setBackgroundColor(backgroundColor);
			((ImageView) indicator).setBackgroundResource(R.drawable.navigation_list_front);
		} else {
			viewHolder.setBackgroundResource(R.drawable.navigation_list_item_bg_selector);
			((ImageView) indicator).setBackgroundResource(R.drawable.navigation_list_front_selector);
		}

		((TextView) text).setText(navMenuItem.title);
		return retView;
	}
}
