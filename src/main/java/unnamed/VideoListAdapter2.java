/*
 * Adapter for the singer-detail MV list. It reads from the list object passed in, which
 * SingerDetailFragment keeps and refills before calling notifyDataSetChanged, so the rows reflect
 * that shared list. getView recycles rows through a ViewHolder6 stored as the view tag and fills
 * each row from a VideoInfo, taking the cover from ImageLoader's memory cache when it can.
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
import com.baidu.video.model.VideoInfo;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter2 extends BaseAdapter
{
    private static final String TAG = VideoListAdapter2.class.getSimpleName();

    private Context context;//运行上下文  
    /**
     * The same list instance the fragment changes; its entries are cast to VideoInfo.
     */
    private List videos;
    private LayoutInflater inflater;//界面生成器
    private String keyword;
    private ImageLoader imageLoader = null;
    private MemoryCache imageCache;
    private DisplayImageOptions displayOptions;    

    public Object getItem(int arg0)
    {        
        return (VideoInfo)videos.get(arg0);
    }

    public VideoListAdapter2(Context context, ArrayList videos) {
        this.context = context;
        this.videos = videos;
        this.keyword = null;
        inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        imageLoader = ImageLoader.getInstance();
        imageCache = imageLoader.getMemoryCache();
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.video_pic_default).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    public int getCount()
    {
        return videos.size();
    }

    /**
     * Ids are just positions, so they change when the list is refilled.
     */
    public long getItemId(int arg0)
    {        
        return arg0;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder6 viewholder;
        // A new row is inflated only when the list offers no recycled view; recycled rows already
        // carry their holder as the tag.
        if (convertView == null) {
            viewholder = new ViewHolder6(this, (byte)0);
            convertView = inflater.inflate(R.layout.mv_list_for_singerdetail, null);
            viewholder.cover = (ImageView) convertView.findViewById(R.id.img);
            viewholder.title = (TextView) convertView.findViewById(R.id.title);
            viewholder.duration = (TextView) convertView.findViewById(R.id.duration_detail);
            viewholder.viewCount = (TextView) convertView.findViewById(R.id.viewaccount);
            convertView.setTag(viewholder);        
        } else {
            viewholder = (ViewHolder6)convertView.getTag();
        }   
        VideoInfo videoinfo = (VideoInfo)videos.get(position);
        ImageView coverView = viewholder.cover;
        String coverUrl = videoinfo.getImageUrl();
        // A cached bitmap that is present and not recycled is set directly; otherwise ImageLoader
        // loads it asynchronously, showing video_pic_default meanwhile and caching the image in
        // memory and on disk.
        Bitmap cache = (Bitmap)imageCache.get(coverUrl);
        if (cache != null && !cache.isRecycled()) {
            coverView.setImageBitmap(cache);
        } else {
            imageLoader.displayImage(coverUrl, coverView, displayOptions);
        }
        String title = videoinfo.getTitle();
        viewholder.title.setText(title);
        // These two lines each format a resource string with one value from the VideoInfo: the
        // duration, then the view count.
        viewholder.duration.setText(String.format(context.getString(R.string.duration_format), videoinfo.getDuration()));
        viewholder.viewCount.setText(String.format(context.getString(R.string.viewaccount_singerdetail), videoinfo.getViewCount()));
        return convertView;
    }
}
