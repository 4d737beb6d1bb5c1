/*
 * Runs a pull-to-refresh list of hot music videos with an order bar and a collapsible filter panel
 * above it. The view tree and its listeners are built once, on the first onCreateView with a
 * parent. VideoListLoader is handed the fragment's handler, and HotSongHandler's message cases
 * call the static reloadData, applyFilterData, onRefreshLoaded and onMoreLoaded here. The MvFilter
 * model holds the selected conditions, the orders and each page of results, and videoList mirrors
 * what the adapter shows. filterList and orderList are filled once from the model and then decide
 * whether options are fetched again and whether the filter panel can be shown.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ConnectErrorView;
import com.baidu.video.ui.widget.FilterView;
import com.baidu.video.ui.widget.NoResultView;
import com.baidu.video.ui.widget.OrderView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HotSongFragment extends BaseLoadingFragment
{
  static final String TAG = HotSongFragment.class.getSimpleName();
  VideoActivity activity;
  VideoListLoader dataLoader;
  AppPreferences updateTimeStore;
  ConnectErrorView errorView;
  private ChannelTitleBar titleBar;
  FilterView filterView;
  OrderView orderView;
  PullToRefreshListView refreshListView;
  ListView listView;
  FooterView footerView;
  NoResultView noResultView;
  private Animation filterOutAnimation;
  private Animation filterInAnimation;
  VideoListAdapter videoAdapter;
  /**
   * Read only at first view creation, where it goes to the loader and the title bar, so
   * setChannelTag must be called before that to take effect.
   */
  private String channelTag = "";
  MvFilter hotSongModel = new MvFilter();
  /**
   * Backing list of the adapter; it is cleared and refilled in place, never replaced, so the
   * adapter always sees the same instance.
   */
  final List videoList = new LinkedList();

  /**
   * Filled once by applyFilterData. While it is empty, toggleFilterPanel does nothing and
   * reloadData keeps asking the loader to refresh.
   */
  final List filterList = new ArrayList();

  /**
   * Also filled once; while it is empty, applyFilterData may copy options in, and order clicks
   * index into it.
   */
  final List orderList = new ArrayList();
  Handler handler = new HotSongHandler(this);

  private View.OnClickListener titleBarClickListener = new TitleBarClickListener3(this);
  private View.OnClickListener errorClickListener = new ErrorClickListener(this);

  private OnVideoClickListener videoItemListener = new VideoItemClickListener2(this);
  private OnFilterItemClickListener filterItemListener = new FilterItemClickListener(this);
  private OnOrderItemClickListener orderItemListener = new OrderItemClickListener(this);
  private OnExpandStateChangeListener expandStateListener = new ExpandStateListener(this);
  private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);
  private DelayCallback refreshListener = new DelayedRefreshListener(this);
  private CompleteCallback pullListener = new HotSongPullListener(this);

  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  public final void onStop()
  {
    super.onStop();
    // Ends any pull-to-refresh still in progress so the list is not left in its refreshing state.
    this.refreshListView.onRefreshComplete();
  }

  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView;
    if (paramViewGroup == null)
    {
      localView = null;
    }
    else
    {
      // Setup runs only while container is null, so later calls reuse the views, the loader and
      // the listeners built here.
      if (this.container == null)
      {
        this.activity = ((VideoActivity)getActivity());
        this.context = getActivity().getBaseContext();
        this.dataLoader = new VideoListLoader(this.activity, this.handler, this.channelTag);
        this.container = ((ViewGroup)paramLayoutInflater.inflate(R.layout.hotsong_list_frame, null));
        // The created store keeps the last update time under the key "hotsong", which is shown as
        // the list's last-updated label.
        this.updateTimeStore = ((AppPreferences)CacheProvider.create(this.context));
        this.titleBar = ((ChannelTitleBar) this.container.findViewById(R.id.channel_titlebar));
        this.orderView = ((OrderView) this.container.findViewById(R.id.order_view));
        this.filterView = ((FilterView) this.container.findViewById(R.id.filter_view));
        this.filterInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.filter_in);
        this.filterOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.filter_out);
        this.errorView = ((ConnectErrorView) this.container.findViewById(R.id.tips_no_connection));
        this.refreshListView = ((PullToRefreshListView) this.container.findViewById(R.id.list_vew));
        this.refreshListView.setDisableScrollingWhileRefreshing(true);
        this.listView = ((ListView)this.refreshListView.getRefreshableView());
        this.listView.setBackgroundColor(2698030);
        this.footerView = new FooterView(this.context);
        // The footer is added with null data and as selectable.
        this.listView.addFooterView(this.footerView, null, true);
        this.videoAdapter = new VideoListAdapter(this.context, this.videoList);
        this.listView.setAdapter(this.videoAdapter);
        this.titleBar.setTag(this.channelTag);
        this.titleBar.setModeSwitchVisibility(View.GONE);
        this.titleBar.setOnClickListener(this.titleBarClickListener);
        this.orderView.setOnExpandStateChangeListener(this.expandStateListener);
        this.filterView.setOnItemClickListener(this.filterItemListener);
        this.orderView.setOnItemClickListener(this.orderItemListener);
        this.listView.setOnScrollListener(this.scrollListener);
        this.videoAdapter.setOnVideoClickListener(this.videoItemListener);
        this.errorView.setOnClickListener(this.errorClickListener);
        this.noResultView = ((NoResultView) this.container.findViewById(R.id.tips_no_result));
        // A pull-to-refresh schedules a delayed reload, while pull events collapse the filter
        // panel.
        this.refreshListView.setOnRefreshListener(this.refreshListener);
        this.refreshListView.setOnPullEventListener(this.pullListener);
      }
      localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    }
    return localView;
  }

  public final void setChannelTag(String paramString)
  {
    this.channelTag = paramString;
  }

  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Only an empty list starts a load, so returning with data keeps it. The delayed -10001
    // message is the same one pull-to-refresh uses.
    if (this.videoList.size() == 0)
    {
      setLoading(true);
      this.handler.sendEmptyMessageDelayed(-10001, 300L);
    }
  }

  protected final void addLoadingView()
  {
    // -1 is MATCH_PARENT for both sides and rule 3 is RelativeLayout.BELOW, so the loading view
    // sits under the filter view.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
    localLayoutParams.addRule(3, R.id.filter_view);
    this.layoutParams = localLayoutParams;
    super.addLoadingView();
  }

  public final void onDestroyView()
  {
    super.onDestroyView();
    // Notifies the listener through the handler, then hides the filter panel without animation.
    this.handler.sendEmptyMessage(-10000);
    toggleFilterPanel(false, false);
  }

  public final void onResume()
  {
    super.onResume();
    // Hands the title bar to the sliding menu's above-touch interceptor; toggleFilterPanel later
    // swaps in the filter or the order view.
    this.activity.getSlidingMenu().setAboveTouchInterceptor(this.titleBar);
  }

  /**
   * Full reload: restores the last-updated label, hides the no-result and error views, resets the
   * model and asks for videos.
   */
  static void reloadData(HotSongFragment fragment)
  {
    fragment.refreshListView.setLastUpdatedLabel(fragment.updateTimeStore.getValue("hotsong"));
    fragment.noResultView.setVisibility(View.GONE);
    fragment.errorView.setVisibility(View.GONE);
    fragment.hotSongModel.reset();
    fragment.dataLoader.loadVideos(fragment.hotSongModel);
    // filter and order options are fetched only until they are known
    if ((fragment.filterList.size() == 0) || (fragment.orderList.size() == 0))
      fragment.dataLoader.refresh(fragment.hotSongModel);
  }

  /**
   * Requests the next page unless a load is in flight or the model reports no more data; scrolling
   * and the bottom retry button call it.
   */
  static void loadNextPage(HotSongFragment fragment)
  {
    fragment.noResultView.setVisibility(View.GONE);
    if ((!fragment.dataLoader.isLoading()) && (fragment.hotSongModel.hasMoreData()))
    {
      fragment.footerView.showLoading();
      // When the model has no conditions yet, a refresh is requested first, then the next page.
      if (fragment.hotSongModel.getConds() == null)
        fragment.dataLoader.refresh(fragment.hotSongModel);
      fragment.dataLoader.loadMore(fragment.hotSongModel);
    }
  }

  /**
   * Handles message 0 and copies the model's orders and conditions in only the first time; once
   * orderList holds items, later calls do nothing.
   */
  static void applyFilterData(HotSongFragment fragment)
  {
    if ((fragment.hotSongModel.getOrders().size() > 0) && (fragment.orderList.size() == 0))
    {
      fragment.orderList.clear();
      fragment.orderList.addAll(fragment.hotSongModel.getOrders());
      fragment.orderView.setOrders(fragment.orderList);
      fragment.filterList.clear();
      fragment.filterList.addAll(fragment.hotSongModel.getConds());
      fragment.filterView.setFilterItems(fragment.filterList);
      // The filter view is hidden first, so the visibility check in toggleFilterPanel passes and
      // the panel is shown without animation.
      fragment.filterView.setVisibility(View.GONE);
      fragment.orderView.setVisibility(View.VISIBLE);
      fragment.toggleFilterPanel(true, false);
      // The handler's -10 case then hides the panel again, this time with animation.
      HandlerUtils.sendMessage(fragment.handler, -10);
    }
  }

  /**
   * Handles messages 1 and 2. On success it replaces the list with the model's videos, scrolls to
   * the top and stores the update time; on failure only a network error changes anything.
   */
  static void onRefreshLoaded(HotSongFragment fragment, boolean success, HttpCallBack.EXCEPTION_TYPE type)
  {
    // Loading and refresh indicators end whether or not the load succeeded.
    fragment.setLoading(false);
    fragment.refreshListView.onRefreshComplete();
    if (success)
    {
      fragment.footerView.updateStatus(fragment.hotSongModel.getTotal(), fragment.hotSongModel.hasMoreData());
      fragment.listView.setVisibility(View.VISIBLE);
      fragment.videoList.clear();
      fragment.videoList.addAll(fragment.hotSongModel.getMvs());
      fragment.videoAdapter.notifyDataSetChanged();
      // Position 0 returns the list to the top, since the new result replaces the old one.
      fragment.listView.setSelection(0);
      fragment.updateTimeStore.putFormattedTime("hotsong", System.currentTimeMillis());
      fragment.refreshListView.setLastUpdatedLabel(fragment.updateTimeStore.getValue("hotsong"));
      // An empty result opens the filter panel with animation and puts the no-result view below
      // the filter view in place of the list.
      if (fragment.videoList.size() == 0)
      {
        fragment.toggleFilterPanel(true, true);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        localLayoutParams.addRule(3, R.id.filter_view);
        fragment.noResultView.setLayoutParams(localLayoutParams);
        fragment.noResultView.setVisibility(View.VISIBLE);
        fragment.refreshListView.setVisibility(View.GONE);
      }
      else
      {
        fragment.refreshListView.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      switch (type)
      {
      // A network error clears the list, and the full error view shows if the adapter then reports
      // no items; other failure types leave the list as it was.
      case NET_EXCEPTION:
        fragment.videoList.clear();
        fragment.videoAdapter.notifyDataSetChanged();
        if (fragment.videoAdapter.getCount() == 0)
          fragment.errorView.showError();
        break;
      default:
        break;
      }
    }
  }

  /**
   * Handles messages 3 and 4. On success it appends the model's current page to videoList,
   * clearing first when the model says this is the first page.
   */
  static void onMoreLoaded(HotSongFragment fragment, boolean success, HttpCallBack.EXCEPTION_TYPE type)
  {
    if (success)
    {
      fragment.footerView.updateStatus(fragment.hotSongModel.getTotal(), fragment.hotSongModel.hasMoreData());
      if (fragment.hotSongModel.isFirstPage())
        fragment.videoList.clear();
      fragment.videoList.addAll(fragment.hotSongModel.getMvs());
      fragment.videoAdapter.notifyDataSetChanged();
      // Makes the list visible once it holds items, for example after a filter or order click hid
      // it.
      if ((fragment.videoList.size() > 0) && (fragment.refreshListView.getVisibility() != View.VISIBLE))
        fragment.refreshListView.setVisibility(View.VISIBLE);
    }
    else
    {
      switch (type)
      {
      case NET_EXCEPTION:
        // A network error only updates the footer; any other type also shows a long toast.
        fragment.footerView.showMessage(R.string.net_error);
        break;
      default:
        fragment.footerView.showMessage(R.string.server_error);
        Toast.makeText(fragment.context, R.string.server_error, Toast.LENGTH_LONG).show();
        break;
      }
    }
  }

  /**
   * paramBoolean1 asks to show (true) or hide the filter panel, and paramBoolean2 asks for
   * animation. Nothing happens before filter options exist. Showing a panel that is already
   * visible returns before setExpanded, while hiding one that is already hidden still collapses
   * the order view.
   */
  private void toggleFilterPanel(boolean paramBoolean1, boolean paramBoolean2)
  {
    RelativeLayout.LayoutParams localLayoutParams;
    if (this.filterList.size() == 0)
      return;
    if (paramBoolean1)
    {
      if (this.filterView.getVisibility() == View.VISIBLE)
        return;
      this.filterView.setVisibility(View.VISIBLE);
      if (paramBoolean2)
      {
        // The in or out animation is attached and started only when animating; the visibility
        // change happens either way.
        this.filterView.setAnimation(this.filterInAnimation);
        this.filterInAnimation.start();
      }
      // Resets layoutParams to the same MATCH_PARENT, below-filter-view shape set in
      // addLoadingView.
      localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
      localLayoutParams.addRule(3, R.id.filter_view);
      this.layoutParams = localLayoutParams;
      // The touch interceptor follows the panel: the filter view while it is shown, the order view
      // once it is hidden.
      this.activity.getSlidingMenu().setAboveTouchInterceptor(this.filterView);
    }
    else if (this.filterView.getVisibility() == View.VISIBLE)
    {
      this.filterView.setVisibility(View.GONE);
      if (paramBoolean2)
      {
        this.filterView.setAnimation(this.filterOutAnimation);
        this.filterOutAnimation.start();
      }
      localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
      localLayoutParams.addRule(3, R.id.filter_view);
      this.layoutParams = localLayoutParams;
      this.activity.getSlidingMenu().setAboveTouchInterceptor(this.orderView);
    }
    // Keeps the order view's expanded state in step with the requested panel state.
    this.orderView.setExpanded(paramBoolean1);
  }

  /**
   * Animated show or hide used by the listeners and the handler; for example, a touch scroll
   * passes false and an open panel slides out.
   */
  static void setFilterPanelShown(HotSongFragment fragment, boolean shown)
  {
    fragment.toggleFilterPanel(shown, true);
  }
}
