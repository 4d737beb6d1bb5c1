/*
 * Inflates video_series_layout and picks a layout from the series total. A total of 3 shows the
 * show list, 2 or 4 show the episode list, and any other total leaves both as they were. In
 * episode mode, the title is parsed as the episode count. More than 60 episodes turns on a range
 * tab bar whose labels come from buildEpisodeRanges. Item listeners must be set before
 * setVideoSeries, because they are copied into the adapters only when the adapters are built.
 */
package com.baidu.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mv.R;

import java.util.ArrayList;

import unnamed.SeriesGridAdapter;
import unnamed.SeriesListAdapter;
import unnamed.SeriesSelectListener;
import unnamed.VideoSeriesListener;
import unnamed.VideoDetailData;

public class VideoSeriesView extends LinearLayout {

    private final static String logTag = VideoSeriesView.class.getSimpleName();

    private Context context;
    private SeriesSelectListener serieBarClickListener;
    private SeriesSelectListener itemClickListener;
    
    private CategoryBar sortBar;
    private ViewGroup seriesTabArea;
    private ListView showList;
    private ListView episodeList;
    
    private SeriesGridAdapter episodeAdapter;
	private SeriesListAdapter showAdapter;

    private VideoDetailData videoSeries;

    /**
     * Static accessor that gives code holding a view its private sort bar.
     */
    public static CategoryBar getSortBar(VideoSeriesView view){
    	return view.sortBar;
    }
    
    public static SeriesSelectListener getSerieBarClickListener(VideoSeriesView view){
    	return view.serieBarClickListener;
    }

    /**
     * This has no effect on adapters that already exist. Call it before setVideoSeries.
     */
    public void setOnItemClickListener(SeriesSelectListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemClickListenerOfSerieBar(SeriesSelectListener listener) {
        serieBarClickListener = listener;
    }

    public VideoSeriesView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public VideoSeriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
    	LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.video_series_layout, this);

        seriesTabArea = (ViewGroup) findViewById(R.id.series_tab_area);
        sortBar = (CategoryBar) seriesTabArea.findViewById(R.id.series_sorts);
        
        showList = (ListView) findViewById(R.id.tvshow_list);
        episodeList = (ListView) findViewById(R.id.tvplay_list);
    }

    public void setVideoSeries(VideoDetailData series) {
        videoSeries = series;
        switch (videoSeries.getTotal()) {
            case 3:
                episodeList.setVisibility(GONE);
                showList.setVisibility(VISIBLE);
                
                showAdapter = new SeriesListAdapter(context, series);
                showList.setAdapter(showAdapter);
                showAdapter.setListener(itemClickListener);
                break;

            case 2:
            case 4:
            	episodeList.setVisibility(VISIBLE);
                showList.setVisibility(GONE);

                try {
                    // A non-numeric title skips the tab-bar setup entirely. The episode adapter
                    // below is still built.
                    int epCount = Integer.parseInt(series.getTitle());
                    if(epCount>60){
	                	initSortBar(epCount);
	                }else{
		                // At 60 episodes or fewer, the tab area is hidden and the bar gets an
		                // empty list, which clears ranges left by an earlier call.
		                seriesTabArea.setVisibility(GONE);
		                ArrayList<String> episodeRanges = new ArrayList<String>();
	                    sortBar.setCategories(episodeRanges);
	                }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The adapter is built whatever the count check did.
                episodeAdapter=new SeriesGridAdapter(context, videoSeries);
                episodeList.setAdapter(episodeAdapter);
                episodeAdapter.setListener(itemClickListener);

                break;

            default:
                break;
        }
    }
    
    private  void initSortBar(int epCount){
        seriesTabArea.setVisibility(VISIBLE);
        ArrayList<String> episodeRanges = buildEpisodeRanges(epCount);
        sortBar.setCategories(episodeRanges);
        // The listener receives this view.
        sortBar.setOnItemClickListener(new VideoSeriesListener(this));
    }
    
    
    // Splits the episodes into ranges of 60; ranges are listed in reverse when the series is not finished
    private ArrayList<String> buildEpisodeRanges(int epCount) {
        ArrayList<String> episodeRanges = new ArrayList<String>();

        // The page count comes from the series data, not from epCount, so the two must agree for
        // the last label to be right.
        int pages = videoSeries.getPageIndex();
        String range = new String("%d-%d");
        for (int i = 0; i < pages; i++) {
            // Example with pages 3 and epCount 150. When enabled, seg runs 0,1,2, giving "1-60",
            // "61-120", "121-150". When not enabled, seg runs 2,1,0, giving "150-121", "120-61",
            // "60-1".
            int seg = videoSeries.isEnabled() ? i : pages - 1 - i;
            if (videoSeries.isEnabled() && i == pages - 1) {
                episodeRanges.add(String.format(range, seg * 60 + 1, epCount));
            } else if (!videoSeries.isEnabled() && i == 0) {
                episodeRanges.add(String.format(range, epCount, seg * 60 + 1));
            } else {
                if (videoSeries.isEnabled()) {
                    episodeRanges.add(String.format(range, seg * 60 + 1, (seg + 1) * 60));
                } else {
                    episodeRanges.add(String.format(range, (seg + 1) * 60, seg * 60 + 1));
                }
            }
        }

        return episodeRanges;
    }

}
