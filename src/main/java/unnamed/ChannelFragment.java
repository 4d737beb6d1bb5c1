/*
 * Shows three navigation lists (personal, channel, more), each filled from the menu service by a
 * group mask: 4096, 8192 or 16384. A menu item's id carries its group in the top hex digit, so id
 * & 0xf000 picks both the list and the branch in handleItemAction, which opens the matching
 * VideoActivity screen. Row clicks come through the three listener classes to handleItemClick,
 * which marks the row, runs its action and stores the selection in the service only when the
 * action was handled. On startup the stored selection is replayed the same way.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.ui.FeedbackActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.ChannelTitleBar;
import com.baidu.video.ui.widget.ExpandListView;

import java.util.ArrayList;
import java.util.Iterator;

public class ChannelFragment extends SafeFragment implements View.OnClickListener {
	static final String TAG = ChannelFragment.class.getSimpleName();

    private NavMenu service;
	VideoDataManager dataManager;

	private VideoActivity activity;

	ChannelTitleBar titleBar;
	private ImageButton feedbackButton;

	private ExpandListView personalList;
	private ExpandListView channelList;
	private ExpandListView moreList;
	private TextView moreTitle;

	private NavigationListAdapter personalAdapter;
	private NavigationListAdapter channelAdapter;
	private NavigationListAdapter moreAdapter;

	private ArrayList personalItems = new ArrayList();
	private ArrayList channelItems = new ArrayList();
	private ArrayList moreItems = new ArrayList();

	/**
	 * Passed to the VideoDataManager as the controller handler.
	 */
	private Handler handler = new ChannelFragmentHandler(this);
	private SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressChangeListener(this);
	private AdapterView.OnItemClickListener personalClickListener = new PersonalItemClickListener(this);
	private AdapterView.OnItemClickListener channelClickListener = new ChannelItemClickListener(this);
	private AdapterView.OnItemClickListener moreClickListener = new MoreItemClickListener(this);

	public ChannelFragment() {
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = (VideoActivity) getActivity();
		// The data manager loads the menu service in its constructor, so the item queries below
		// can run right after it.
		dataManager = new VideoDataManager(activity.getApplicationContext(), handler);
        service = (NavMenu) NavMenuProvider.create(activity);

		// 获得指定类型的条目数据列表
		personalItems.clear();
		// Each list is cleared before filling, so a second onActivityCreated does not append
		// duplicates.
		personalItems.addAll(dataManager.getItems(4096));
		channelItems.clear();
		channelItems.addAll(dataManager.service.getItemsByMask(8192));
		moreItems.clear();
		moreItems.addAll(dataManager.getItems(16384));

		feedbackButton = (ImageButton) activity.findViewById(R.id.menu_feedback);
		// 标题条
		titleBar = (ChannelTitleBar) activity.findViewById(R.id.switch_bar);
		// This screen shows only the title bar's seek bar area; the nav menu, title and search
		// parts are hidden.
		titleBar.setNavMenuVisibility(View.GONE);
		titleBar.setTitleVisibility(View.GONE);
		titleBar.setSearchVisibility(View.GONE);
		titleBar.setOnSeekBarChangeListener(seekBarListener);

		personalList = (ExpandListView) activity.findViewById(R.id.personal_list);
		channelList = (ExpandListView) activity.findViewById(R.id.channel_list);
		
		moreTitle = (TextView) activity.findViewById(R.id.more_title);
		moreList = (ExpandListView) activity.findViewById(R.id.more_list);

		// Each adapter copies the list's references, so the item objects are shared: later changes
		// to their hidden flag show after notifyDataSetChanged, but adding or removing items in
		// these lists does not.
		personalAdapter = new NavigationListAdapter(activity, personalItems);
		channelAdapter = new NavigationListAdapter(activity, channelItems);
		moreAdapter = new NavigationListAdapter(activity, moreItems);

		personalList.setAdapter(personalAdapter);
		channelList.setAdapter(channelAdapter);
		moreList.setAdapter(moreAdapter);

		personalList.setOnItemClickListener(personalClickListener);
		channelList.setOnItemClickListener(channelClickListener);
		moreList.setOnItemClickListener(moreClickListener);

		feedbackButton.setOnClickListener(this);

		// Replays the selection the service remembers, both running its screen action and
		// highlighting its row, so the screen opens where the user left it.
		NavMenuItem navItem = dataManager.service.getSelected();
		handleItemAction(navItem.id, navItem.title);
		selectItem(navItem.id, navItem.title);
	}

	@Override
	public final void onResume() {
		super.onResume();
		titleBar.refresh();
	}

	public final void refreshTitleBar() {
		titleBar.refresh();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	public final void selectItem(int type, String title) {
		// The group is the top hex digit of the id, e.g. 8195 & 0xf000 = 8192, which selects
		// channelItems.
		int groupType = type & 0xf000;
		ArrayList itemList = getItemList(groupType);
		
		if (itemList != null) {
			for (int i = 0; i < itemList.size(); i++) {
				NavMenuItem item = (NavMenuItem) itemList.get(i);
				// Matches by title, not id, and stops at the first row with that title; if none
				// matches, nothing is marked or stored.
				if (item.title.equals(title)) {
					updateItemSelection(groupType, i);
					// Unlike handleItemClick, this stores the selection without checking whether
					// the action was handled.
					dataManager.markSelected(groupType, i);
					break;
				}
			}
		}

	}

	/**
	 * Returns false for unknown groups, for channel ids outside 8193–8197 and for "more" ids other
	 * than 16387, so the caller does not store such a selection.
	 */
	final boolean handleItemAction(int type, String title) {
		boolean handled = true;
		LogManager.getInstance(activity);
		// Logs a page-view event named "pv_" plus the item title, e.g. title "Games" gives
		// "pv_Games".
		LogManager.logSimpleEvent(activity, (new StringBuilder("pv_")).append(title)
				.toString());
		switch (0xf000 & type) {
		default:
			handled = false;
			break;
		case 4096: // 个人中心
			switch (type) {
			default:
				break;
			case 4098:
				activity.showCollection();
				break;
			case 4097:
				activity.showLocal(null);
				break;
			case 4099:
				activity.showHistory();
				break;
			}
			break;
		case 8192: // 频道
			switch (type) {
			case 8193:
				activity.showVideoChannel();
				break;
			case 8194: 
				activity.showSoundtrackChannel(title);
				break;
			case 8195: 
				activity.showPhotoAlbumChannel(title);
				break;
			case 8196: 
				activity.showAcgChannel();
				break;
			case 8197:
				activity.showGameChannel();
				break;
			default:
				handled = false;
				break;
			}
			break;
		case 16384: // 更多
			switch (type) {
			case 16387:
				this.activity.showLive();
				break;
			default:
				handled = false;
				break;
			}
			break;
		}
		return handled;

	}

	/**
	 * The hidden flag serves as the selection mark: it is cleared in all three groups first, so at
	 * most one row across the whole screen is marked.
	 */
	private void updateItemSelection(int type, int pos) {
		Iterator iterator = personalItems.iterator();
		while (iterator.hasNext()) {
			((NavMenuItem) iterator.next()).hidden = false;
		}
		Iterator iterator1 = channelItems.iterator();
		while (iterator1.hasNext()) {
			((NavMenuItem) iterator1.next()).hidden = false;
		}
		Iterator iterator2 = moreItems.iterator();
		while (iterator2.hasNext()) {
			((NavMenuItem) iterator2.next()).hidden = false;
		}
		ArrayList items = getItemList(type);
		// An out-of-range position or unknown group leaves every row unmarked, and the adapters
		// are then not notified.
		if (items != null && pos >= 0 && pos < items.size()) {
			// 标记被选中的条目
			((NavMenuItem) items.get(pos)).hidden = true;
			
			// All three adapters refresh, because the previously marked row may sit in another
			// group's list.
			personalAdapter.notifyDataSetChanged();
			channelAdapter.notifyDataSetChanged();
			moreAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Maps a group mask to its list; any other value gives null, which every caller checks.
	 */
	private ArrayList getItemList(int groupType) {
		// 哪个分组被点击就返回相应的数据集
		ArrayList itemList = null;
		switch (groupType) {
		case 4096: // 个人中心
			itemList = personalItems;
			break;
		case 8192: // 频道
			itemList = channelItems;
			break;
		case 16384: // 更多
			itemList = moreItems;
			break;
		default:
			break;
		}
		return itemList;

	}

	// 处理列表条目点击：更新选中状态，执行成功后保存选中位置
	static void handleItemClick(ChannelFragment fragment, int groupType, int pos) {
		// A position outside the list is ignored entirely, with no selection change or action.
		ArrayList itemList = fragment.getItemList(groupType);
		if (itemList != null && pos >= 0 && pos < itemList.size()) {
			NavMenuItem menuItem = (NavMenuItem) itemList.get(pos);
			// The row is highlighted before the action runs, so it looks selected even when the
			// action is unhandled; only the stored selection depends on the result.
			fragment.updateItemSelection(groupType, pos);
			if (fragment.handleItemAction(menuItem.id, menuItem.title)) {
				fragment.dataManager.markSelected(groupType, pos);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.menu_feedback: {
			// Opens the feedback screen with a slide-from-right transition, which
			// overridePendingTransition must follow startActivity to apply.
			startActivity(new Intent(activity, FeedbackActivity.class));
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			PushLogHelper.clear();
		}
		}
	}
}
