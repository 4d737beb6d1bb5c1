/*
 * Feeds one ListView with two kinds of rows, singer rows first and then music video rows, from two
 * lists the caller supplies. Positions below the singer count map to singerList, and the rest map
 * to mvList shifted by that count. getView picks the matching layout and view holder, and reuses a
 * recycled row only when its tag holds the right holder type. Images come from the shared
 * ImageLoader: a live bitmap is shown straight from its memory cache, and otherwise the image is
 * loaded with a placeholder chosen per row kind.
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
import com.baidu.video.model.VideoInfo;

public class SingerMvAdapter extends BaseAdapter {

    private static final String TAG = SingerMvAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private ArrayList mvList;
    private ArrayList singerList;
    private Context context;
    private ImageLoader imageLoader = null;
    private MemoryCache imageCache;
    private DisplayImageOptions mvOptions;
    private DisplayImageOptions singerOptions;

    /**
     * The lists are kept by reference, so the caller changing them and calling
     * notifyDataSetChanged changes the rows shown; neither may be null, since getCount reads both
     * sizes.
     */
    public SingerMvAdapter(Context context, ArrayList videoitems, ArrayList artistssummarys) {
        mvList = videoitems;
        singerList = artistssummarys;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        imageCache = imageLoader.getMemoryCache();
        // Both option sets cache in memory and on disk and downsample by a whole-number factor
        // (IN_SAMPLE_INT); they differ only in the placeholder shown while loading.
        singerOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_icon_loading).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        mvOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    @Override
    public int getCount() {
        // E.g. 3 singers and 10 videos give 13 rows.
        return mvList.size() + singerList.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < singerList.size()) {
            return singerList.get(position);
        } else {
            // E.g. with 3 singers, position 5 maps to mvList index 2.
            return mvList.get(position - singerList.size());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < singerList.size()) {
            SingerViewHolder holder = new SingerViewHolder(this, (byte) 0);
            // A recycled video row carries an MvViewHolder tag, so the instanceof check makes it
            // inflate a fresh singer row instead of reusing views of the wrong layout.
            if (null != convertView && null != convertView.getTag() && convertView.getTag() instanceof SingerViewHolder) {
                holder = (SingerViewHolder) convertView.getTag();
            } else {
                holder = new SingerViewHolder(this, (byte) 0);
                convertView = View.inflate(context, R.layout.singer_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.image = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            }

            holder.name.setText(((ArtistSummary) singerList.get(position)).name);
            ImageView imgview = holder.image;
            String url = ((ArtistSummary) singerList.get(position)).imgUrl;
            // An empty url shows the loading drawable without calling the loader, even though the
            // cache is looked up first.
            Bitmap mBitmap = (Bitmap) imageCache.get(url);
            if(url.equals("")) {
                imgview.setImageDrawable(context.getResources().getDrawable(R.drawable.video_icon_loading));
            } else {
                // A recycled bitmap can no longer be drawn, so it is loaded again through the
                // loader, the same as a cache miss.
                if (mBitmap == null || mBitmap.isRecycled()) {
                    imageLoader.displayImage(url, imgview, singerOptions);
                } else {
                    imgview.setImageBitmap(mBitmap);
                }
            }
        } else {
            VideoInfo videoitem = (VideoInfo) mvList.get(position - singerList.size());
            MvViewHolder viewholder;
            // This is the same type check as for singer rows, in the other direction.
            if (null != convertView && null != convertView.getTag() && convertView.getTag() instanceof MvViewHolder) {
                viewholder = (MvViewHolder) convertView.getTag();
            } else {
                viewholder = new MvViewHolder(this, (byte) 0);
                convertView = inflater.inflate(R.layout.mv_list_for_singerdetail, null);
                viewholder.thumbnail = (ImageView) convertView.findViewById(R.id.img);
                viewholder.title = (TextView) convertView.findViewById(R.id.title);
                viewholder.duration = (TextView) convertView.findViewById(R.id.duration_detail);
                viewholder.viewCount = (TextView) convertView.findViewById(R.id.viewaccount);
                convertView.setTag(viewholder);
            }
            ImageView imgView = viewholder.thumbnail;
            String url = videoitem.mvImg;
            Bitmap mBitmap = (Bitmap) imageCache.get(url);
            if(url.equals("")) {
                imgView.setImageDrawable(context.getResources().getDrawable(R.drawable.video_icon_loading));
            } else {
                if (mBitmap == null || mBitmap.isRecycled()) {
                    imageLoader.displayImage(url, imgView, mvOptions);
                } else {
                    imgView.setImageBitmap(mBitmap);
                }
            }

            viewholder.title.setText(videoitem.title);
            viewholder.duration.setText(videoitem.duration);
            TextView textview2 = viewholder.viewCount;
            String playTimeStr = videoitem.playTimes;
            String text = context.getString(R.string.viewaccount_singerdetail);
            // An empty play count clears the label instead of formatting it; otherwise the count
            // is passed to String.format as the label's argument.
            if (playTimeStr.equals("")) {
                textview2.setText("");
            } else {
                textview2.setText(String.format(text, playTimeStr));
            }

        }
        return convertView;
    }
}
