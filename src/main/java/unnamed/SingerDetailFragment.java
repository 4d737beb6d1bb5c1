/*
 * Shows one singer's profile and MV list. setSingerId and setSingerName must be called before
 * onCreateView, which logs singerId, and before the delayed load, which uses both. onCreateView
 * builds the layout and the VideoLoader once. While the list is still empty, onActivityCreated
 * posts a delayed -10001, which SingerDetailHandler turns into loadSingerInfo followed by
 * refreshFirstPage. Loader results come back through the same handler to the three on...Loaded
 * methods. The MvFilter holds the paging state, while the videos list is shared with
 * VideoListAdapter2 and refilled before each notifyDataSetChanged.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.ui.widget.ConnectErrorView;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * 歌手详情:1.获取某个歌手的信息 2.获取某个歌手的MV列表
 */
public class SingerDetailFragment extends BaseLoadingFragment implements View.OnClickListener{
    static final String TAG = SingerDetailFragment.class
            .getSimpleName();
    Activity activity;
    private View backButton;
    private ImageView searchButton;
    ListView listView;
    private MvFilter videoList;
    /**
     * The same list instance the adapter displays; only the two page callbacks change it, and each
     * change is followed by notifyDataSetChanged.
     */
    final ArrayList videos = new ArrayList();
    FooterView footerView;
    private VideoListAdapter2 adapter;
    ConnectErrorView connectErrorView;
    private VideoLoader loader;
    /**
     * Empty until the setters are called; singerName is also the keyword for the MV requests.
     */
    private String singerId = "";
    private String singerName = "";
    private ImageLoader imageLoader = null;
    private Singer singer = new Singer();
    /**
     * Receives this fragment's own delayed messages and the loader's result messages.
     */
    private Handler handler = new SingerDetailHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new SingerVideoItemClickListener(this);
    private AbsListView.OnScrollListener scrollListener = new SingerListScrollListener(this);
    private View.OnClickListener searchClickListener = new SingerSearchClickListener(this);
    private View.OnClickListener retryClickListener = new SingerRetryClickListener(this);

    private MemoryCache imageCache; // 内存缓存
    private DisplayImageOptions displayOptions;

    private ImageView avatarView;
    private TextView nameView;
    private TextView birthView;
    private TextView areaView;

    public final void setSingerId(String id) {
        this.singerId = id;
    }
    
    public final void setSingerName(String name) {
        this.singerName = name;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With no parent container nothing is inflated and null is returned.
        if (container == null) {
            return null;
        }
        // The first call builds the view tree, the MvFilter and the VideoLoader; later calls reuse
        // them, so the paging state and the loaded list carry over.
        if (this.container == null) {
            activity = getActivity();            
            context = activity.getBaseContext();
            videoList = new MvFilter();     
            loader = new VideoLoader(context, handler);
            
            this.container = (ViewGroup) activity.getLayoutInflater()
                    .inflate(R.layout.singer_detail_layout, null);
            // ADJUST_PAN makes the window pan instead of resizing when the soft keyboard opens.
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            footerView = new FooterView(context);
            backButton = this.container.findViewById(R.id.titlebar_back);
            connectErrorView = (ConnectErrorView) this.container
                    .findViewById(R.id.tips_no_connection);
            searchButton = (ImageView) this.container.findViewById(R.id.titlebar_search);
            
            searchButton.setOnClickListener(searchClickListener);
            listView = (ListView) this.container.findViewById(R.id.mv_list);
            // The footer is added as selectable, so item clicks can also arrive for its position,
            // one past the last video.
            listView.addFooterView(footerView, null, true);
            listView.setSelector(context.getResources().getDrawable(
                    R.drawable.list_item_selector));
            adapter = new VideoListAdapter2(context, videos);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            listView.setOnScrollListener(scrollListener);

            backButton.setOnClickListener(this);
            connectErrorView.setOnClickListener(retryClickListener);
            avatarView  = (ImageView) this.container.findViewById(R.id.img);
            nameView  = (TextView) this.container.findViewById(R.id.name);
            birthView  = (TextView) this.container.findViewById(R.id.birth_day);
            areaView = (TextView) this.container.findViewById(R.id.area);
        }
        // This logging runs on every onCreateView call, including calls that reuse the cached
        // view.
        LogManager localLogManager = LogManager.getInstance(context.getApplicationContext());
        context.getApplicationContext();
        localLogManager.logSingerView(singerId);
        
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only an empty list starts loading, so a screen that already holds videos is not
        // reloaded; the image loader fields that onSingerInfoLoaded uses are also set here.
        if(videos.size() == 0)
        {
            imageLoader = ImageLoader.getInstance();
            imageCache = imageLoader.getMemoryCache();
            displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.profile_bg).cacheInMemory(true)
                    .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
            setLoading(true);
            // load the singer info and the first page after a short delay
            handler.sendEmptyMessageDelayed(-10001, 300L);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // notify the listener that the fragment is ready
        handler.sendEmptyMessage(-10000);
    }

    public final void refreshFirstPage() {
        // Hides any earlier connection error before the request; the delayed -10001 message leads
        // here.
        connectErrorView.setVisibility(View.GONE);
        videoList.reset();
        loader.loadVideos(videoList, singerName);
    }

    public final void loadNextPage() {
        // The request is attempted only when the loader is idle and the filter still has more
        // data, and the footer spinner is shown only in that case.
        if (!loader.isLoading() && videoList.hasMoreData()) {
            footerView.showLoading();
            loader.loadMoreVideos(videoList, singerName);
        }
    }
    
    public final void loadSingerInfo()
    {
        connectErrorView.setVisibility(View.GONE);
        
        // onSingerInfoLoaded later reads the image URL, birth info and area from this same Singer
        // object.
        singer.setName(singerName);
        singer.setId(singerId);
        loader.loadSingerInfo(singer);
    }

    public final void onFirstPageLoaded(boolean success, EXCEPTION_TYPE exceptionType) {
        // The loading state ends whether the first page succeeded or not.
        setLoading(false);
        if (success) {
            footerView.update(videoList.getTotal(),
                    videoList.hasMoreData());
            listView.setVisibility(View.VISIBLE);
            // The shared list is replaced with the filter's videos, and the view scrolls back to
            // the top.
            videos.clear();
            videos.addAll(videoList.getMvs());
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
        } else {
            // Only NET_EXCEPTION shows the connection error view; every other failure leaves the
            // screen as it is.
            switch (exceptionType) {
                case NO_EXCEPTION:
                    break;
                case NET_EXCEPTION:
                    connectErrorView.show();
                    break;
                case PARSE_EXCEPTION:
                case IO_EXCEPTION:
                case FILE_NOT_FOUND_EXCEPITON: 
                    break;
                case SERVER_EXCEPTION:
                case UNKNOW_EXCEPTION:
                    break;
            }
        }
    }
    
    public final void onNextPageLoaded(boolean success, EXCEPTION_TYPE exceptionType) {
        if (success) {
            footerView.update(videoList.getTotal(),videoList.hasMoreData());
            // A result that the filter marks as the first page replaces the list; any later page
            // is appended to it.
            if (videoList.isFirstPage()) {
                videos.clear();
            }
            videos.addAll(videoList.getMvs());
            adapter.notifyDataSetChanged();
        } else {
            // A failed next page changes nothing on screen, whatever the exception type.
            switch (exceptionType) {
                case NO_EXCEPTION:
                    break;
                case NET_EXCEPTION:
                    break;
                case PARSE_EXCEPTION:
                case IO_EXCEPTION:
                case FILE_NOT_FOUND_EXCEPITON: 
                    break;
                case SERVER_EXCEPTION:
                case UNKNOW_EXCEPTION:
                    break;
            }
        }
    }
    
    public final void onSingerInfoLoaded(boolean success, EXCEPTION_TYPE exceptionType) {
        if (success) {
            String imgUrl = singer.getImgUrl();
            // The cache lookup comes before the empty-URL check. An empty URL always shows the
            // profile_bg drawable, a live cached bitmap is shown directly, and anything else is
            // loaded by ImageLoader with that same drawable as the placeholder.
            Bitmap cache = (Bitmap) imageCache.get(imgUrl);
            if (imgUrl.equals("")) {
                avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_bg));
            } else if (cache != null && !cache.isRecycled()) {
                avatarView.setImageBitmap(cache);
            } else {
                imageLoader.displayImage(imgUrl, avatarView, displayOptions);
            }
            nameView.setText(singer.getName()); 
            boolean flag = false;
            String birthData = singer.getBirthInfo();
            // Birth info is shown only when it is non-empty and contains neither 0000 nor the
            // unknow_1 string; for example, any value containing 0000 hides the view, as does an
            // empty one.
            if(TextUtils.isEmpty(birthData))
                flag = false;
            else
            if(!birthData.contains("0000") && !birthData.contains(getActivity().getString(R.string.unknow_1)))
                flag = true;
            if(flag)
            {
               birthView.setText(singer.getBirthInfo());
            } else {
               birthView.setVisibility(View.GONE);
            }
            areaView.setText(singer.getArea());
        } else {
            switch (exceptionType) {
            case NO_EXCEPTION:
                break;
            case NET_EXCEPTION:
                break;
            case PARSE_EXCEPTION:
            case IO_EXCEPTION:
            case FILE_NOT_FOUND_EXCEPITON: 
                break;
            case SERVER_EXCEPTION:
            case UNKNOW_EXCEPTION:
                break;
        }
        }
    }

    @Override
    public void onClick(View v) {
        // The back button passes control to the activity's own back handling.
        switch (v.getId()) {
        case R.id.titlebar_back:
            getActivity().onBackPressed();
            break;
        }
    }
}
