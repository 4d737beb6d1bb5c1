/*
 * Binds a ranking list of AlbumEntry items to rows showing rank, cover, title, duration, play
 * count and singer. The constructor copies the entries and sets up the shared image loader, its
 * memory cache and one set of display options; setItems replaces the entries. getView reuses row
 * views through RankingViewHolder, takes a cover from the memory cache when it holds a live bitmap
 * and otherwise has the loader fetch it, and derives the rank number and its style from the row
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class RankingListAdapter extends BaseAdapter {
	private static final String TAG = RankingListAdapter.class.getSimpleName();
	private LayoutInflater inflater;
	private Context context;
	private MemoryCache imageCache;
	private DisplayImageOptions displayOptions;
	/**
	 * Holds references copied from the given list, so later changes to the caller's list do not
	 * show until setItems.
	 */
	private ArrayList items = new ArrayList();
	private String sourceName;
	private ImageLoader imageLoader = null;

	public RankingListAdapter(Context context, String sourceName, ArrayList list) {
		this.context = context;
		this.sourceName = sourceName;

		items.clear();
		items.addAll(list);
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = ImageLoader.getInstance();
		imageCache = imageLoader.getMemoryCache();

		// Covers show a placeholder while loading and are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hotsong_bg).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
	}

	/**
	 * Replaces all entries and refreshes the bound list.
	 */
	public final void setItems(ArrayList list) {
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AlbumEntry entry = (AlbumEntry) items.get(position);
		RankingViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new RankingViewHolder(this, (byte) 0);
			// Inflated with no parent, so the layout's root layout parameters are not applied from
			// a parent.
			convertView = inflater.inflate(R.layout.ranking_list_item, null);
			viewHolder.coverView = (ImageView) convertView
					.findViewById(R.id.img);
			viewHolder.rankView = (TextView) convertView
					.findViewById(R.id.rankings);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.durationView = (TextView) convertView
					.findViewById(R.id.duration);
			viewHolder.viewCountView = (TextView) convertView
					.findViewById(R.id.viewaccount);
			viewHolder.singerView = (TextView) convertView
					.findViewById(R.id.singer);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RankingViewHolder) convertView.getTag();
		}

		String imgUrl = entry.imgUrl;
		// The memory cache is keyed here by the bare URL; a hit is used only if the bitmap has not
		// been recycled, otherwise the loader fetches it again.
		Bitmap bitmap = (Bitmap) imageCache.get(imgUrl);
		if (bitmap != null && !bitmap.isRecycled()) {
			viewHolder.coverView.setImageBitmap(bitmap);
		} else {
			imageLoader.displayImage(imgUrl, viewHolder.coverView, displayOptions);

		}

		// 标题
		String title = entry.title;
		// 计算能容纳的宽度
		int maxTitleWidth = ScreenUtils.getScreenWidth(context)
				- DensityUtils.dipToPx(context, 150.0F);
		viewHolder.titleView.setMaxWidth(maxTitleWidth);
		viewHolder.titleView.setText(title);

		// 时长
		TextView durationView = viewHolder.durationView;
		String formatStr = this.context.getString(R.string.duration_format);
		int duration = 0;
		
		// A null or non-numeric duration leaves 0, and then the duration text is cleared.
		try {
			duration = Integer.valueOf(entry.duration);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (duration > 0) {
			// The formatted time is inserted into the duration_format resource string.
			durationView.setText(String.format(formatStr,
					StringUtils.formatTime(duration) ));
		} else {
			durationView.setText("");
		}

		// 热度排名图标背景
		TextView rankView = viewHolder.rankView;
		// Rank is 1-based from the position, so position 0 shows "1"; it follows list order, not a
		// field of the entry.
		int rank = position + 1;
		rankView.setText(String.valueOf(rank));
		// Rank 1 and ranks 2–3 get their own backgrounds and white text; from rank 4 on, dark text.
		if (rank == 1) {
			rankView.setBackgroundResource(R.drawable.video_icon_ranking_bg_1);
			rankView.setTextColor(0xffffffff);
		} else if (rank == 2 || rank == 3) {
			rankView.setBackgroundResource(R.drawable.video_icon_ranking_2e);
			rankView.setTextColor(0xffffffff);
		} else {
			rankView.setBackgroundResource(R.drawable.video_icon_ranking_bg_4);
			rankView.setTextColor(0xff1c1d1e);
		}

		// 播放次数
		TextView viewCountView = viewHolder.viewCountView;
		String viewCount = entry.playNum;
		formatStr = this.context.getString(R.string.viewaccount_singerdetail);
		// The play count is inserted into the resource format as is, without parsing.
		viewCountView.setText(String.format(formatStr, viewCount));

		// 演唱者
		String singer = entry.getSingerDisplay();
		viewHolder.singerView.setText(singer);

		return convertView;
	}
}
