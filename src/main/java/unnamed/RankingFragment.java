/*
 * Shows the music ranking screen as one ListView per region, stacked in a container, with only the
 * selected region's list visible. onCreateView builds the views once and keeps each region's
 * RegionRankings, adapter, footer and list in maps keyed by region. loadCategory starts a request
 * for the current region through the VideoRequestManager, whose results come back through
 * RankingHandler into onLoadCompleted or onLoadMoreCompleted. The listeners made in the
 * constructor read and change this shared state, chiefly categoryIndex, which getCategoryKey turns
 * into the region key used for every map lookup.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.CategoryBar;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ConnectErrorView;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class RankingFragment extends BaseLoadingFragment {

    final static String TAG = RankingFragment.class.getSimpleName();
    VideoActivity activity;
    VideoRequestManager loader;
    /**
     * The four maps are filled together in onCreateView under the same RegionRankings.REGIONS
     * keys, so a region present in one is present in all.
     */
    ConcurrentHashMap listViews;
    ConcurrentHashMap adapters;
    ConcurrentHashMap footers;
    ConcurrentHashMap requestStates;
    private CategoryBar categoryBar;
    private LinearLayout listContainer;
    ConnectErrorView errorView;
    private ArrayList categoryNames;
    /**
     * Selected category bar position, in the order of categoryNames; getCategoryKey maps it to a
     * region key.
     */
    int categoryIndex;
    private ChannelTitleBar titleBar;
    private Handler handler;
    private android.view.View.OnClickListener titleClickListener;
    private android.view.View.OnClickListener errorClickListener;
    private android.widget.AdapterView.OnItemClickListener itemClickListener;
    private android.widget.AbsListView.OnScrollListener scrollListener;
    private OnCategoryChangeListener categoryListener;

    /**
     * The handler and listeners are made before any view exists so onCreateView can hand them out;
     * each keeps this fragment as its owner.
     */
    public RankingFragment() {
        listViews = new ConcurrentHashMap();
        adapters = new ConcurrentHashMap();
        footers = new ConcurrentHashMap();
        requestStates = new ConcurrentHashMap();
        categoryNames = new ArrayList();
        categoryIndex = 0;
        handler = new RankingHandler(this);
        titleClickListener = new TitleBarClickListener5(this);
        errorClickListener = new ErrorClickListener2(this);
        itemClickListener = new RankingItemClickListener(this);
        scrollListener = new RankingScrollListener(this);
        categoryListener = new CategoryListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = null;
        // With no parent container the fragment returns no view at all.
        if (viewgroup == null) {
            view = null;
        } else {
            // The setup runs only while container is null, which keeps categoryNames and the
            // region maps from being filled twice.
            if (container == null) {
                activity = (VideoActivity) getActivity();
                context = getActivity().getBaseContext();
                loader = new VideoRequestManager(context, handler);
                container = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.ranking_frame, null);
                titleBar = (ChannelTitleBar) container.findViewById(R.id.titlebar);
                categoryBar = (CategoryBar) container.findViewById(R.id.categorybar);
                // The order of these five names fixes which index getCategoryKey maps to which
                // region key.
                categoryNames.add(context.getResources().getString(R.string.all_ranking));
                categoryNames.add(context.getResources().getString(R.string.main_land));
                categoryNames.add(context.getResources().getString(R.string.hongkong));
                categoryNames.add(context.getResources().getString(R.string.rihan));
                categoryNames.add(context.getResources().getString(R.string.oumei));
                categoryBar.setCategories(categoryNames);
                activity.getSlidingMenu().setAboveTouchInterceptor(categoryBar);
                categoryBar.setOnItemClickListener(categoryListener);
                listContainer = (LinearLayout) container.findViewById(R.id.lists_container);
                errorView = (ConnectErrorView) container.findViewById(R.id.tips_no_connection);
                // Both dimensions are MATCH_PARENT, and this one params object is shared by every
                // region's list.
                ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(-1, -1);
                String as[] = RegionRankings.REGIONS;
                int i = as.length;
                // For each region this builds a RegionRankings for its data, a footer, an adapter
                // over that data's list and a hidden ListView added to the container.
                for (int j = 0; j < i; j++) {
                    String s = as[j];
                    RegionRankings regionrankings = new RegionRankings(s);
                    FooterView footerview = new FooterView(context);
                    RankingListAdapter rankinglistadapter = new RankingListAdapter(context, s, regionrankings.getRankings());
                    ListView listview = new ListView(context);
                    listview.setLayoutParams(layoutparams);
                    // The footer is added before setAdapter, which ListView requires on older
                    // Android versions for the footer to appear.
                    listview.addFooterView(footerview, null, true);
                    listview.setAdapter(rankinglistadapter);
                    requestStates.put(s, regionrankings);
                    adapters.put(s, rankinglistadapter);
                    footers.put(s, footerview);
                    listViews.put(s, listview);
                    listview.setDivider(null);
                    listview.setDividerHeight(0);
                    listview.setCacheColorHint(0);
                    listview.setFooterDividersEnabled(false);
                    listview.setSelector(context.getResources().getDrawable(R.drawable.list_item_selector));
                    listview.setOnItemClickListener(itemClickListener);
                    listview.setOnScrollListener(scrollListener);
                    // Every list starts GONE; CategoryListener and onLoadCompleted make the
                    // selected one visible.
                    listview.setVisibility(8);
                    listContainer.addView(listview);
                }

                titleBar.setOnClickListener(titleClickListener);
                titleBar.setModeSwitchVisibility(8);
                errorView.setOnClickListener(errorClickListener);
            }
            view = super.onCreateView(layoutinflater, viewgroup, bundle);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Starts loading the current category once the activity exists.
        loadCategory();
    }

    @Override
    protected void addLoadingView() {
        // Rule 3 is RelativeLayout.BELOW, so the loading view fills the space under the category
        // bar; the inherited layoutParams field is set ahead of super.addLoadingView.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, -1);
        layoutparams.addRule(3, R.id.categorybar);
        layoutParams = layoutparams;
        super.addLoadingView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // RankingHandler turns -10000 into listener.onFragmentEvent when a listener is set.
        handler.sendEmptyMessage(-10000);
    }

    /**
     * Index 1 to 4 give neidi, gangtai, rihan and oumei; 0 or any other value gives all, e.g. 7
     * falls back to all. The maps are keyed by RegionRankings.REGIONS, so each key here has to
     * appear there, or ConcurrentHashMap.get returns null.
     */
    final String getCategoryKey() {
        String s;
        switch (categoryIndex) {
            case 1:
                s = "neidi";
                break;

            case 2:
                s = "gangtai";
                break;

            case 3:
                s = "rihan";
                break;

            case 4:
                s = "oumei";
                break;

            case 0:
            default:
                s = "all";
                break;
        }
        return s;
    }

    /**
     * A region is fetched when it has no rankings or its mode is anything but 2; a filled mode-2
     * region is only shown again. Before the request, the loading view is turned on and the error
     * view and footer are hidden.
     */
    final void loadCategory() {
        String s = getCategoryKey();
        RegionRankings regionrankings = (RegionRankings) requestStates.get(s);
        if (regionrankings.getRankings().size() == 0 || regionrankings.getMode() != 2) {
            setLoading(true);
            FooterView footerview = (FooterView) footers.get(s);
            errorView.setVisibility(8);
            footerview.setVisibility(8);
            loader.startRequest(regionrankings);
        }
    }

    /**
     * s is the region that issued the request. A result arriving after a switch to another
     * category refreshes only that region's list and footer.
     */
    void onLoadCompleted(String s, boolean success, HttpCallBack.EXCEPTION_TYPE exception_type) {
        RegionRankings regionrankings = (RegionRankings) requestStates.get(s);
        ListView listview = (ListView) listViews.get(s);
        FooterView footerview = (FooterView) footers.get(s);
        RankingListAdapter rankinglistadapter = (RankingListAdapter) adapters.get(s);
        // The loading view is turned off for every result, even one for a region the user has
        // already left.
        setLoading(false);
        if (success) {
            // A region left while it loaded keeps its list hidden until it is chosen again.
            if (s.equals(getCategoryKey()))
                listview.setVisibility(0);
            rankinglistadapter.setItems(regionrankings.getRankings());
            footerview.setData(regionrankings.getRankings().size(), regionrankings.getHasMore());
        } else if (s.equals(getCategoryKey())) {
            switch (exception_type) {
                case NET_EXCEPTION:
                    // the full-screen error only shows while the list is still empty
                    if (rankinglistadapter.getCount() == 0) {
                        errorView.showError();
                    }
                    break;
                // Any failure type other than NET_EXCEPTION gets a long toast, whatever the list
                // holds.
                default:
                    Toast.makeText(context, R.string.server_error, 1).show();
                    break;
            }
        }
    }

    /**
     * Unlike a first load, this leaves setLoading and list visibility alone. A network failure is
     * shown in the footer, not the full-screen error. s is the region that issued the request.
     */
    void onLoadMoreCompleted(String s, boolean success, HttpCallBack.EXCEPTION_TYPE exception_type) {
        RegionRankings regionrankings = (RegionRankings) requestStates.get(s);
        FooterView footerview = (FooterView) footers.get(s);
        RankingListAdapter rankinglistadapter = (RankingListAdapter) adapters.get(s);
        if (success) {
            rankinglistadapter.setItems(regionrankings.getRankings());
            footerview.setData(regionrankings.getRankings().size(), regionrankings.getHasMore());
        } else {
            // Unlike onLoadCompleted, failures here are reported whichever region is current, so a
            // toast can appear after the user has switched away.
            switch (exception_type) {
                case NET_EXCEPTION:
                    footerview.setMessage(R.string.net_error);
                    break;
                default:
                    Toast.makeText(context, R.string.server_error, 1).show();
                    break;
            }
        }
    }

}
