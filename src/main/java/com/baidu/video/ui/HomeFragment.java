/*
 * Loads the home page's MV list into a RankingPager through a TaskQueueManager that reports to the
 * handler, and copies the pager's rows into workList, which backs the adapter. onActivityCreated
 * starts the first load, a pull to refresh goes through HomeRetryDelay and then onRefreshComplete,
 * and onLoadResult settles each load. The separate handler and listener classes reach the
 * fragment's fields through the static accessors, which take the fragment as an argument. The view
 * tree is built once and kept, so a fragment that comes back shows the rows it already had.
 */
package com.baidu.video.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mv.R;
import com.baidu.net.HttpCallBack;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ConnectErrorView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import unnamed.BaseLoadingFragment;
import unnamed.HomeAdapter;
import unnamed.HomeClickListener;
import unnamed.HomeHandler;
import unnamed.HomeNoopListener;
import unnamed.HomeRetryDelay;
import unnamed.HomeRetryListener;
import unnamed.HomeSeekBarListener;
import unnamed.RankingPager;
import unnamed.TaskQueueManager;
import unnamed.VideoItemClickListener;

/**
 * The home screen: the MV list of the home page (the cached copy first, then the server's), with
 * pull to refresh, an error panel with retry, and the title bar's menu, search and mode switch.
 * A tapped row opens the player.
 */
public class HomeFragment extends BaseLoadingFragment {
	VideoActivity activity;
	ChannelTitleBar titleBar;
	PullToRefreshListView refreshListView;
	ListView listView;
	ConnectErrorView errorView;
	HomeAdapter adapter;
	/** The rows shown, copied on the UI thread from the pager (which the worker fills). */
	final ArrayList workList = new ArrayList();
	RankingPager pager = new RankingPager();
	TaskQueueManager loader;
	Handler handler = new HomeHandler(this);

	public HomeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// With no parent view there is nowhere to place the list, so no view is made.
		if (parent == null) {
			return null;
		}
		// container outlives onDestroyView, so the inflation and listener wiring below run only
		// the first time, and a recreated view keeps its rows and adapter.
		if (container == null) {
			activity = (VideoActivity) getActivity();
			context = activity.getBaseContext();
			loader = new TaskQueueManager(context, handler);
			container = (ViewGroup) inflater.inflate(R.layout.home_frame, null);
			titleBar = (ChannelTitleBar) container.findViewById(R.id.titlebar);
			refreshListView = (PullToRefreshListView) container.findViewById(R.id.list_vew);
			errorView = (ConnectErrorView) container.findViewById(R.id.tips_no_connection);
			listView = refreshListView.getRefreshableView();
			adapter = new HomeAdapter(context, workList);
			listView.setAdapter(adapter);
			titleBar.setTag(getString(R.string.home));
			titleBar.setOnClickListener(new HomeClickListener(this));
			titleBar.setOnSeekBarChangeListener(new HomeSeekBarListener(this));
			errorView.setOnClickListener(new HomeRetryListener(this));
			refreshListView.setOnRefreshListener(new HomeRetryDelay(this));
			refreshListView.setOnPullEventListener(new HomeNoopListener(this));
			refreshListView.setOnItemClickListener(new VideoItemClickListener(this));
		}
		return super.onCreateView(inflater, parent, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The spinner shows only while no rows are on screen, so a recreated view with rows keeps
		// them visible during the reload.
		if (workList.isEmpty()) {
			setLoading(true);
		}
		// the request replays the cached page into the pager as it starts: show it at once
		loader.startRequest(pager);
		// The workList check skips this step when rows are already shown, and a later successful
		// load replaces these cached rows through onLoadResult.
		if (workList.isEmpty() && !pager.getRankings().isEmpty()) {
			onLoadResult(this, true, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, not only the first time.
		titleBar.refresh();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		handler.sendEmptyMessage(-10000);
	}

	public void launchActivity(Intent intent) {
		startActivity(intent);
	}

	public static Handler getHandler(HomeFragment f) {
		return f.handler;
	}

	public static VideoActivity getTitleBarHost(HomeFragment f) {
		return f.activity;
	}

	/** Runs before a retry (it only logged). */
	public static void prepareRetry() {
	}

	public static ConnectErrorView getErrorView(HomeFragment f) {
		return f.errorView;
	}

	public static TaskQueueManager getLoader(HomeFragment f) {
		return f.loader;
	}

	/** The pull's delay is over: loads the list again; the header closes with the result. */
	public static void onRefreshComplete(HomeFragment f) {
		f.loader.startRequest(f.pager);
	}

	/**
	 * Shows the pager's list after a load; after a failure shows the error panel (network error,
	 * nothing shown yet) or a toast.
	 */
	public static void onLoadResult(HomeFragment f, boolean ok, HttpCallBack.EXCEPTION_TYPE type) {
		// Both the first-load spinner and a pull-to-refresh header are closed before the outcome
		// is looked at.
		f.setLoading(false);
		f.refreshListView.onRefreshComplete();
		if (ok) {
			// The pager's rows replace workList as a whole, so a reload never appends duplicates.
			f.workList.clear();
			f.workList.addAll(f.pager.getRankings());
			f.adapter.notifyDataSetChanged();
			f.errorView.hide();
		} else if (type == HttpCallBack.EXCEPTION_TYPE.NET_EXCEPTION) {
			// For example, if cached rows are on screen and the network fails, the count is
			// nonzero, so the rows stay with no panel and no toast. With an empty list, the error
			// panel appears instead.
			if (f.adapter.getCount() == 0) {
				f.errorView.showError();
			}
		} else {
			// Any other failure type always shows a toast, even over rows that are already on
			// screen.
			Toast.makeText(f.context, R.string.server_error, Toast.LENGTH_SHORT).show();
		}
	}

	public static ArrayList getWorkList(HomeFragment f) {
		return f.workList;
	}

	public static ChannelTitleBar getSeekTarget(HomeFragment f) {
		return f.titleBar;
	}

	public static ListView getListView(HomeFragment f) {
		return f.listView;
	}

	public static HomeAdapter getListAdapter(HomeFragment f) {
		return f.adapter;
	}
}
