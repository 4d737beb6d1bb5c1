/*
 * Shows a list of VideoInfo as a grid inside a ListView, where each list row is a horizontal
 * LinearLayout holding columns cells. The constructor computes the cell size once from the screen
 * width, padding and spacing, at a 16:9 ratio. getView builds a row's cells on first use and keeps
 * their VideoViewHolders in an ArrayList stored as the row's tag. On reuse it rebinds those
 * holders to the new row and hides cells past the end of the data. Posters come from the image
 * loader's memory cache when present, and otherwise load asynchronously. Cell clicks go to the
 * OnVideoClickListener.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.model.VideoInfo;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter
{
    private static final String TAG = VideoListAdapter.class.getSimpleName();
    
    private String title;
    
    /**
     * Held by reference, not copied, so changes to the caller's list show up once the adapter is
     * notified. Every element must be a VideoInfo or the casts fail.
     */
    private List videos;
    
    /** 每行列数 */
    private int columns;
    
    /** 影片容器的左内间距 */
    private int paddingLeft;
    
    /** 影片容器的上内间距 */
    private int paddingTop;
    
    /** 影片容器的右内间距 */
    private int paddingRight;
    
    /** 影片容器的下内间距 */
    private int paddingBottom;
    
    /** 影片格子的水平方向间隔 */
    private int spacing;
    
    /** 影片容器的宽度 */
    private int containerWidth;
    
    /** 影片格子的宽度 */
    private int itemWidth;
    
    /** 影片格子的高度 */
    private int itemHeight;
    
    /**
     * Poster size, set equal to the cell size in the constructor.
     */
    private int imageWidth;
    
    private int imageHeight;
    
    private Context context;
    private LayoutInflater inflater;
    
    /** <pre>点击影片格子的监听器（使用自定义的回调监听器） </pre> */
    OnVideoClickListener listener;
    
    private ImageLoader imageLoader = null;
    
    private MemoryCache imageCache;
    
    private DisplayImageOptions displayOptions;
    
    /** <pre>获取某格影片的数据 </pre> */
    @Override
    public Object getItem(int position)
    {
        // Looks up one video by its index in the list, not by grid row.
        return getVideo(position);
    }
    
    public VideoListAdapter(Context context, List videos)
    {
        this.context = context;
        // Fixed at two columns, and the size math, getCount and getView all depend on this value.
        columns = 2;
        this.videos = videos;
        title = null;
        
        Resources res = this.context.getResources();
        paddingLeft = (int)res.getDimension(R.dimen.videos_list_padding_left);
        paddingTop = (int)res.getDimension(R.dimen.videos_list_padding_top);
        paddingRight = (int)res.getDimension(R.dimen.videos_list_padding_right);
        paddingBottom = (int)res.getDimension(R.dimen.videos_list_padding_bottom);
        spacing = (int)res.getDimension(R.dimen.videos_list_horizontal_spacing);
        // Usable row width is the screen width minus the left and right padding, which getView
        // applies to every row.
        containerWidth = ScreenUtils.getScreenWidth(this.context) - paddingLeft - paddingRight;
        
        // The width left after the gaps between cells is split evenly. For example, a 700 px
        // container with 20 px spacing gives (700 - 20) / 2 = 340 px per cell, and integer
        // division drops any remainder.
        itemWidth = (containerWidth - (columns - 1) * spacing) / columns;
        // Multiplying before dividing keeps precision. A 340 px cell gives 340 * 9 / 16 = 191 px,
        // with 191.25 truncated.
        itemHeight = itemWidth * 9 / 16;
        
        imageWidth = itemWidth;
        imageHeight = itemHeight;
        
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Shares the app-wide loader and its memory cache; getView checks the cache before asking
        // the loader.
        imageLoader = ImageLoader.getInstance();
        imageCache = imageLoader.getMemoryCache();
        
        // Shows a placeholder drawable while loading, caches both in memory and on disk, and lets
        // the loader subsample large images by an integer factor.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hotsong_bg).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();// 按size的大小缩小
    }
    
    public final void setOnVideoClickListener(OnVideoClickListener l)
    {
        listener = l;
    }
    
    @Override
    public int getCount()
    {
        // Counts the rows, rounded up. For example, 5 videos in 2 columns make 2 full rows plus 1
        // partial row, so 3 rows. An empty list gives 0.
        int _count = videos.size() / columns;
        int _rest = videos.size() % columns;
        int count = _count + (_rest != 0 ? 1 : 0);
        
        return count;
    }
    
    /** <pre>获取某格影片的数据 </pre> */
    public final VideoInfo getVideo(int position)
    {
        return (VideoInfo)videos.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    /** <pre>获取一行格子要使用的布局 </pre> */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LinearLayout cocView = null;
        ArrayList views = null;
        
        // Builds a new row unless convertView came from here, which it recognises by its ArrayList
        // tag of holders. Any other recycled view is dropped.
        if (convertView == null || convertView.getTag() == null
                || !(convertView.getTag() instanceof ArrayList))
        {
            views = new ArrayList();
            
            cocView = new LinearLayout(context);
            cocView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cocView.setOrientation(LinearLayout.HORIZONTAL);
            cocView.setGravity(Gravity.CENTER_VERTICAL);
            cocView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            
            // Makes one cell per video index this row covers, so row 2 with 2 columns makes cells
            // for 4 and 5. Only the count and the first index matter here, because data is bound
            // in the loop below.
            for (int col = position * columns; col < (position * columns) + columns; col++)
            {
                // The byte argument only picks the package-visible constructor.
                VideoViewHolder holder = new VideoViewHolder(this, (byte) 0);
                
                // Inflated without a parent, so the item's root layout attributes are not applied.
                // addView supplies wrap-content params instead.
                View inner_itemView = inflater.inflate(R.layout.channel_video_item, null);
                holder.root = inner_itemView;
                
                holder.imageArea = (RelativeLayout)inner_itemView.findViewById(R.id.img_area);
                holder.posterImage = (ImageView)inner_itemView.findViewById(R.id.poster_image);
                holder.titleView = (TextView)inner_itemView.findViewById(R.id.title);
                holder.actorView = (TextView)inner_itemView.findViewById(R.id.actor);
                holder.accountView = (TextView)inner_itemView.findViewById(R.id.viewaccount);
                
                // Pins the image area to the computed cell size, so each cell has the same width
                // whatever the poster's size.
                LinearLayout.LayoutParams imageAreaParam = new LinearLayout.LayoutParams(itemWidth,
                        itemHeight);
                holder.imageArea.setLayoutParams(imageAreaParam);
                
                RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(imageWidth,
                        imageHeight);
                holder.posterImage.setLayoutParams(imgParam);
                // FIT_XY plus equal min and max bounds force every poster to exactly the cell
                // size, stretching images whose shape differs.
                holder.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.posterImage.setMinimumWidth(imageWidth);
                holder.posterImage.setMinimumHeight(imageHeight);
                holder.posterImage.setMaxWidth(imageWidth);
                holder.posterImage.setMaxHeight(imageHeight);
                
                // Keeps a long title from widening the cell past the poster.
                holder.titleView.setMaxWidth(imageWidth);
                
                LinearLayout.LayoutParams videoItemParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the cells after the first get a left margin, so the gaps total (columns -
                // 1) * spacing, matching the itemWidth formula.
                if (col != (position * columns))
                {
                    videoItemParam.setMargins(spacing, 0, 0, 0);
                }
                
                views.add(holder);
                cocView.addView(inner_itemView, videoItemParam);
            }
            
            // The else branch below reads these holders back from the tag, so reuse needs no view
            // lookups.
            cocView.setTag(views);
        }
        else
        {
            // A reused row keeps the cells it was built with, and its holders are rebound to this
            // position below.
            cocView = (LinearLayout)convertView;
            views = (ArrayList)cocView.getTag();
        }
        
        /**
         * 设置格子内容，超出数据范围的格子隐藏
         */
        for (int col = 0; col < views.size(); col++)
        {
            VideoViewHolder holder = (VideoViewHolder)views.get(col);
            // Video index for this cell. For example, row 2, column 1 gives 2 * 2 + 1 = 5.
            int rowIndex = position * columns + col;
            
            // The last row may be partial. With 5 videos, row 2's second cell maps to index 5, so
            // it is hidden and its poster is reset to the default image.
            if (rowIndex >= videos.size())
            {
                holder.posterImage.setImageResource(R.drawable.video_pic_default);
                holder.root.setVisibility(View.GONE);
                continue;
            }
            
            // A cell hidden while its row showed a partial last row must be shown again when the
            // recycled row is bound to a full one.
            if (holder.root.getVisibility() != View.VISIBLE)
            {
                holder.root.setVisibility(View.VISIBLE);
            }
            
            // A new listener is attached on each bind, so a click carries this cell's current
            // video index rather than the one it had when the row was built.
            holder.root.setOnClickListener(new VideoCellClickListener(this, holder, rowIndex));
            
            VideoInfo v = (VideoInfo)videos.get(rowIndex);
            holder.posterImage.setTag(v.getImageUrl());
            holder.titleView.setText(v.getTitle());
            holder.actorView.setText(String.valueOf(v.getActor()));
            
            // 先从内存缓存取图片，没有则交给图片加载器加载
            Bitmap bmImg = null;
            
            ImageView img = holder.posterImage;
            String imgUrl = v.getImageUrl();
            // Checks the memory cache under the image URL before asking the loader.
            bmImg = (Bitmap)imageCache.get(imgUrl);
            
            // A missing or recycled bitmap falls back to the loader, which shows the placeholder
            // while it fetches. Otherwise the cached bitmap is set at once.
            if (bmImg == null || bmImg.isRecycled())
            {
                imageLoader.displayImage(imgUrl, img, displayOptions);
            }
            else
            {
                img.setImageBitmap(bmImg);
            }
            
            // The viewaccount string resource must take one string argument for the view count.
            holder.accountView.setText(String.format(context.getString(R.string.viewaccount), String.valueOf(v.getViewCount())));
        }
        
        return cocView;
    }
    
}
