/*
 * List adapter for home screen works; each row is a WorkInfo showing its title, singer, play
 * count, a poster image and a mode icon. A poster comes from the image loader's memory cache when
 * a usable bitmap is there. Otherwise it is loaded with options that show a placeholder, cache in
 * memory and on disk, and stretch to the view. The mode icon follows the global current tab, which
 * is read each time a row is drawn.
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

public final class HomeAdapter extends BaseAdapter {
    private ArrayList items;
    private LayoutInflater inflater;
    private MemoryCache cache;
    private Context context;
    private ImageLoader imageLoader = null;
    private DisplayImageOptions displayOptions;

    public HomeAdapter(Context ctx, ArrayList lists) {
        this.context = ctx;
        // The list is kept by reference, so the caller's later changes appear after
        // notifyDataSetChanged.
        this.items = lists;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.imageLoader = ImageLoader.getInstance();
        this.cache = this.imageLoader.getMemoryCache();
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.home_post).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        WorkInfo item = (WorkInfo) this.items.get(position);
        HomeViewHolder viewHolder = null;
        // A null view means a new row is inflated and its children are cached in a HomeViewHolder
        // on the tag; a recycled view reuses its holder.
        if (view == null) {
            viewHolder = new HomeViewHolder(this, (byte) 0);
            view = this.inflater.inflate(R.layout.homeitem, (ViewGroup) null);
            viewHolder.posterImage = (ImageView) view.findViewById(R.id.poster_image);
            viewHolder.viewAccountView = (TextView) view.findViewById(R.id.viewaccount);
            viewHolder.titleView = (TextView) view.findViewById(R.id.title);
            viewHolder.singerView = (TextView) view.findViewById(R.id.singer);
            viewHolder.modeIcon = (ImageView) view.findViewById(R.id.mode_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HomeViewHolder) view.getTag();
        }
        viewHolder.titleView.setText(String.valueOf(item.title));
        viewHolder.singerView.setText(String.valueOf(item.singer));
        ImageView image = viewHolder.posterImage;
        String src = item.imgUrl;
        // Use the in-memory bitmap if it is still valid, otherwise load it
        Bitmap bitmap = (Bitmap) this.cache.get(src);
        // A recycled bitmap cannot be drawn, so it is treated as a cache miss.
        if (bitmap != null && !bitmap.isRecycled()) {
            image.setImageBitmap(bitmap);
        } else {
            this.imageLoader.displayImage(src, image, this.displayOptions);
        }
        viewHolder.viewAccountView.setText(String.format(this.context.getString(R.string.home_viewaccount), String.valueOf(item.playNum)));
        // Tab 1 picks the home_music drawable, and every other tab picks home_mv.
        if (GlobalState.currentTab == 1) {
            viewHolder.modeIcon.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.home_music));
        } else {
            viewHolder.modeIcon.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.home_mv));
        }
        return view;
    }
}
