/*
 * Fragment showing singers grouped into alphabetical sections, with a fast-index strip, a filter
 * bar and paged loading. reload either fetches the filter conditions or goes straight to
 * applyFilters. Results come back as messages on SingerListHandler, which calls applyFilters,
 * onSingersReloaded or onSingersLoaded. applyFilters installs the conditions and requests the
 * first page; buildSingerList merges each loaded page into the section of the current filter key
 * and flattens all sections into singers, the list the adapter shows. sectionMap, pendingKey and
 * query are package-visible because the listener classes read and change them.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.net.HttpCallBack;
import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ConnectErrorView;
import com.baidu.video.ui.widget.FastIndexView;
import com.baidu.video.ui.widget.SingerFilterView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SingerListFragment extends BaseLoadingFragment{
	
	private ChannelTitleBar titleBar;
	
	/**
	 * Lazily built table from EXCEPTION_TYPE ordinal to a small code. The callbacks treat 2
	 * (NET_EXCEPTION) as a network error and every other code, including 0 for unmapped constants,
	 * as a server error.
	 */
	private static int[] exceptionCodes;
	static final String TAG = SingerListFragment.class.getSimpleName();
      ListView listView;
      FooterView footerView;
      ConnectErrorView errorView;
      FastIndexView indexView;
      TextView indexTips;
     private List<String> indexKeys = new ArrayList<String>();
    /**
     * One SectionIndex per index key; each collects the singers for its letter and records where
     * that section starts and ends in the flattened list.
     */
    ConcurrentHashMap<String, SectionIndex> sectionMap = new ConcurrentHashMap<String, SectionIndex>();
    
    /** 存储请求的信息
     * */
    SingerList query = new SingerList();//每次点击都要修改
    SingerAdapter singerAdapter;
    private FilterCondition[] filters;
    /**歌手信息
     * */
    List<Singer> singers = new ArrayList<Singer>();
    
    private SingerFilterView filterView;
    VideoActivity activity;
    AppPreferences localCache;
    /**
     * Letter touched on the index strip while its section was still empty; the empty string means
     * none. onSingersLoaded consumes it.
     */
    String pendingKey = "";
    private String titleTag;
  
    /**
     * Receives the loader's result messages and the internal -10000 and -10001 messages; the
     * loader is given this handler in onCreateView.
     */
    Handler handler = new SingerListHandler(this);
    
	/**
	 * The tag is applied to the title bar only when the views are first built, so it must be set
	 * before the first onCreateView.
	 */
	public final void setTitleTag(String titleTag){
		this.titleTag = titleTag;
	}
	
    SingerLoader singerLoader;

	public SingerListFragment(){
		this.titleTag = "";
		filters = null;
	}
    
    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Builds the table on the first call. Each slot is set inside its own NoSuchFieldError catch,
	 * so an enum constant missing at run time leaves its slot at 0 instead of failing the whole
	 * table. The array is sized from EXCEPTION_TYPE.values(), so every ordinal has a slot.
	 */
	static int[] getExceptionCodes(){
    	if (exceptionCodes == null){
    		exceptionCodes = new int[HttpCallBack.EXCEPTION_TYPE
    		        .values().length];
    		try {
				exceptionCodes[HttpCallBack.EXCEPTION_TYPE.FILE_NOT_FOUND_EXCEPITON
						.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}
            try {
				exceptionCodes[HttpCallBack.EXCEPTION_TYPE.IO_EXCEPTION
						.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
			}
            try {
				exceptionCodes[HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION
						.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}
            try {
				exceptionCodes[HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION
						.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}
            try {
				exceptionCodes[HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION
						.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}
            try {
				exceptionCodes[HttpCallBack.EXCEPTION_TYPE.SERVER_EXCEPTION
						.ordinal()] = 7;
			} catch (NoSuchFieldError e) {
			}
            try {
				exceptionCodes[HttpCallBack.EXCEPTION_TYPE.UNKNOW_EXCEPTION
						.ordinal()] = 6;
			} catch (NoSuchFieldError e) {
			}
    		return exceptionCodes;
    	}
    	return exceptionCodes;
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
    			Bundle savedInstanceState) {
    		if (container == null) {
    			return null;
    		}
    		// Views are built only once; later calls skip this block while this.container is set.
    		if (this.container == null) {
    			activity = (VideoActivity) getActivity();
    			context = getActivity().getBaseContext();
    			singerLoader = new SingerLoader(context, handler);
    			// Sections must exist before any page can be merged into sectionMap.
    			initIndexes();
    			this.container = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.singer_list_frame,
    					null);
    			localCache = (AppPreferences)CacheProvider.create(context);
    			
    			titleBar = (ChannelTitleBar)this.container.findViewById(R.id.titlebar);
    			titleBar.setTag(titleTag);
    			
    			filterView = (SingerFilterView)this.container.findViewById(R.id.area_switch);
    			activity.getSlidingMenu().setAboveTouchInterceptor(filterView);
    			// The filter bar starts empty; applyFilters fills it when the conditions arrive.
    			filterView.setFiltes(null);
    			filterView.setOnItemClickListener(filterListener);
    			indexView = (FastIndexView)this.container.findViewById(R.id.fast_index_view);
    			indexTips = (TextView)this.container.findViewById(R.id.fast_index_tips);
    			indexView.setIndeces(indexKeys);
    			listView = (ListView)this.container.findViewById(R.id.list_vew);
    			listView.setBackgroundColor(0x00292b2e);
    			
    			footerView = new FooterView(this.context);
    			
    			// The footer shows paging state and is added as a selectable row, so it sits after
    			// all singer positions.
    			listView.addFooterView(footerView, null, true);
    			
    			singerAdapter = new SingerAdapter(this.context, singers);
    			listView.setAdapter(singerAdapter);
    			
    			titleBar.setOnClickListener(titleClickListener);
    			titleBar.setModeSwitchVisibility(View.GONE);
    			
    			indexView.setOnIndexTouchedListener(indexListener);
    			
    			errorView = (ConnectErrorView)this.container.findViewById(R.id.tips_no_connection);
    			errorView.setOnClickListener(errorClickListener);
    			
    			listView.setOnScrollListener(scrollListener);
    			                   
    			// The list stays hidden until onSingersReloaded makes it visible.
    			listView.setVisibility(View.GONE);
    			
    			singerAdapter.setItemClickListener(itemClickListener);
    			
    		}
    		
    		return super.onCreateView(inflater, container, savedInstanceState);
    }
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// load data when first show
		setLoading(true);
		// The first load waits for onActivityCreated because reload uses the views built in
		// onCreateView.
		reload();
	}
    
    @Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Asks the handler to notify listener through onFragmentEvent; the handler drops the
		// message if the fragment is no longer added.
		handler.sendEmptyMessage(-10000);
	}

    @Override
	public final void onResume() {
		super.onResume();
	}

    @Override
	public final void onPause() {
		super.onPause();
	}
    
    /**
     * 用于快速滚动的指针的初始化
     * */
    final void initIndexes() {
        // Rebuilding discards every section and the singers merged into it; onSingersReloaded
        // relies on this to start over.
        indexKeys.clear();
        for (String key : SectionIndex.INDEX_KEYS) {
            indexKeys.add(key);
        }

        sectionMap.clear();
        for (String key : indexKeys) {
            sectionMap.put(key, new SectionIndex(key));
        }
    }
    
    @Override
    protected final void addLoadingView() {
		// -1 by -1 is MATCH_PARENT in both directions, and the rule places the loading view below
		// the view with id filter.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
		lp.addRule(RelativeLayout.BELOW, R.id.filter);
		layoutParams = lp;
		super.addLoadingView();

	}
    
    /**
     * 查询数据,最主要的函数
     * */
    public final void reload(){
    	// Hides the error view and footer and shows loading, then takes one of two paths. Without
    	// conditions, it clears the filter bar and asks the loader for them. Otherwise it calls
    	// applyFilters directly, as if the conditions had just arrived, which resets paging and
    	// loads the first page.
    	errorView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        setLoading(true);
        if(query.getConditions() == null){
	        filters = null;
	        filterView.setFiltes(null);
	        singerLoader.loadConditions(query);//没有conditions进来，则loadConditions
        }else{
        	applyFilters(true, null);//有的话，可以直接获得歌手数据
        }
    }
	
	public final void loadMore(){
	        // Requests the next page only when no load is running and more singers remain. When
	        // none remain, the footer switches to its finished state. If a load is running and
	        // more remain, nothing happens, so repeated scroll callbacks do not stack requests.
	        if (!singerLoader.isLoading()&& query.hasMoreSingers() ) {
	            singerLoader.loadNextPage(query);
	        } else if (!query.hasMoreSingers()) {
	            footerView.updateState(query.getSingers().size(), false);
	        }
	}
	
	/**
	 * 将歌手信息构造成ListView的格式
	 * */
	final void buildSingerList(){
		// Merges the latest page into the section whose key equals the current filter. An empty
		// section first gets a header entry named key + ":". Page singers are then appended until
		// the section, header excluded, reaches the total count. Example: with a total of 2, a
		// section holding the header plus 2 singers gives 3 - 1 == 2, so further singers are
		// skipped.
		int size = query.getSingers().size();
		if (size > 0) {//应该是按照字母排序来创建SingerList的列表信息
			for (String key : indexKeys) {
				boolean found = key.equals(query.getCurrentFilter());
				if (found) {
					SectionIndex sIndex = sectionMap.get(key);
					if(sIndex.getSingers().size() == 0){
						Singer tmpSinger = new Singer(key+":");
                        sIndex.addSinger(tmpSinger);
					}
					for (int i = 0; i < size; i++) {
						if (query.getTotalCount() == sIndex.getSingers().size() - 1) {
							break;
						}
						sIndex.addSinger(query.getSingers().get(i));
					}
					Log.e("key&content", key+query.getSingers().get(0).getName());
					break;
				}
			}
		}
		// 计算每个分区在列表中的起止位置
		int pos = 0;
		// Positions run over all keys in order; an empty section gets start == end == pos and does
		// not advance pos. Example: A with 3 entries spans 0..2, empty B gets 3..3, C with 2
		// entries spans 3..4, and the next section starts at 5.
		for (String key : indexKeys) {
			SectionIndex sIndex = sectionMap.get(key);
			sIndex.setStartPosition(pos);
			if (sIndex.getSingers().size() == 0) {
                sIndex.setEndPosition(pos);
                continue;
            }
			sIndex.setEndPosition(pos + sIndex.getSingers().size() - 1);
			pos = sIndex.getEndPosition() + 1;
                
		}

        // Rebuilt in index-key order, so the row positions match the start positions just
        // computed.
        singers.clear();
        for (String key : indexKeys) {
		        SectionIndex sIndex = sectionMap.get(key);
		        singers.addAll(sIndex.getSingers());
		}
        // Clears the merged page so that the next merge does not append it a second time.
        query.getSingers().clear();
}

	private SingerFilterCallback filterListener = new SingerFilterListener(this);

	/**
	 * Full refresh result. On success everything is rebuilt from scratch through initIndexes, the
	 * list scrolls to the top, and the current time is stored under "singers". On failure, a
	 * network error shows the error view only when the list is empty; any other error empties the
	 * list, hides the footer and shows a server-error toast.
	 */
	final void onSingersReloaded(boolean useCache, EXCEPTION_TYPE err) {
		setLoading(false);
		if (useCache) {
			listView.setVisibility(View.VISIBLE);
			initIndexes();
			singers.clear();
			buildSingerList();
			singerAdapter.notifyDataSetChanged();
			listView.setSelection(0);// reset position
			if (singers.size() > 0)
				footerView.setVisibility(View.VISIBLE);
			footerView.updateState(
					query.getSingers().size(),
					query.hasMoreSingers());
			listView.setVisibility(View.VISIBLE);
			localCache.putFormattedTime("singers",
					System.currentTimeMillis());
		} else {
			// Code 2 is NET_EXCEPTION according to getExceptionCodes; everything else falls to
			// default.
			switch (getExceptionCodes()[err.ordinal()]) {
			case 2:
				if (singerAdapter.getCount() == 0) {
					errorView.show();
				}
				break;
			default:
				singers.clear();
				singerAdapter.notifyDataSetChanged();
				footerView.setVisibility(View.GONE);
				Toast.makeText(context,
						R.string.server_error,
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

	  /**
	   * Conditions result. On success the conditions go into the filter bar only the first time,
	   * while filters is still null; then paging is reset and the first page is requested. On
	   * failure it shows the same error view or toast as onSingersReloaded but leaves the list
	   * untouched.
	   */
	  final void applyFilters(boolean useCache, EXCEPTION_TYPE err) {
		setLoading(false);
	    if (useCache) {
	        if (filters == null) {
	            filters = query.getConditions();
	            filterView.setFiltes(filters);
	        }
	        query.reset();
	        singerLoader.loadFirstPage(query);
	    } else {
	        switch (getExceptionCodes()[err.ordinal()]) {
	            case 2: {
	                if (singerAdapter.getCount() == 0) {
	                    errorView.show();
	                }
	            }
	            break;
	            default: {
	                Toast.makeText(context, R.string.server_error,
	                        Toast.LENGTH_LONG).show();
	            }
	            break;
	        }
	    }
	}

	    public final void onSingersLoaded(boolean useCache, EXCEPTION_TYPE err) {
	    	setLoading(false);
	        if (useCache) {
	            // The footer reads the page count before buildSingerList empties the query's page.
	            footerView.updateState(query.getSingers().size(), query.hasMoreSingers());

	            buildSingerList();
	            singerAdapter.notifyDataSetChanged();
	            // A pending index key is resolved here. Once its page is merged, the list jumps to
	            // that section if it now has singers, the strip disabled in onIndexReleased is
	            // enabled again, and the key is cleared.
	            if(!pendingKey.equals("")){
	            	Log.e("ListView Position", pendingKey);
	            	SectionIndex section = sectionMap.get(pendingKey);
		            if (section.getSingers().size() > 0) {
		                int pos = section.getStartPosition();
		                listView.setSelectionFromTop(pos, 0);
		            }
		            indexView.setEnabled(true);
	            	pendingKey = "";
	            }
	            singers.size();

	        } else {
	            // Failures keep the list and show the error in the footer; only non-network errors
	            // also show a toast.
	            switch (getExceptionCodes()[err.ordinal()]) {
	                case 2: {
	                    footerView.showMessage(R.string.net_error);
	                }
	                break;
	                default: {
	                    footerView.showMessage(R.string.server_error);
	                   
	                    Toast.makeText(context, R.string.server_error,
	                            Toast.LENGTH_LONG).show();
	                }
	                break;
	            }
	        }
	    }
	    
		/**
		 * Field initializers run at construction, so these listeners exist before onCreateView
		 * attaches them.
		 */
		private View.OnClickListener titleClickListener = new SingerTitleClickListener(this);
		private View.OnClickListener errorClickListener = new SingerErrorClickListener(this);
		
		private AbsListView.OnScrollListener scrollListener = new SingerScrollListener(
				this);
		
		private IndexListener indexListener = new IndexTouchListener(this);

		private DelayCallback reloadListener = new DelayedReloadListener(this);
		private CompleteCallback emptyListener = new EmptyCallback(this);
		private ItemClickListener4 itemClickListener = new SingerItemClickListener(this);
		
		public final void setPendingKey(String key) {
			this.pendingKey = key;
		}
}
