/*
 * Fragment showing the collect list, with an edit mode for bulk deletion. The view tree is built
 * once, and the listener objects hold a reference back to the fragment and read or write its
 * package-private fields. Data is loaded by MusicListManager into selectedItems, which
 * CollectHandler then copies into the adapter. The title bar and the Back key flip edit mode
 * through toggleEditMode, and updateEditUi then sets the bottom bar, shadow and title buttons to
 * match.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.mv.R;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;
import com.baidu.video.ui.widget.PopupDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * 「搜藏」标签页的逻辑实现
 *
 */
public class PersonalCollectFragment extends BaseLoadingFragment  implements View.OnClickListener
{
	private static final String TAG = PersonalCollectFragment.class.getSimpleName();

	private ListView listView;

	MusicListManager collectManager;
	VideoActivity activity;
	CollectListAdapter adapter;

	PersonalTitleBar titleBar;
	ViewGroup bottomBar;
	ViewGroup emptyTips;

	View bottomShadow;
	Button selectAllButton = null;
	Button deleteButton = null;
	/**
	 * List passed to every manager load and copied into the adapter by the handler.
	 */
	List selectedItems = new LinkedList();

	boolean editMode = false;
	/**
	 * Set to 2 after select all and 0 otherwise; the adapter's footer state can also set it.
	 */
	int selectedCount = 0;

	/**
	 * Created at field initialization, so it already exists when onCreateView hands it to the
	 * manager.
	 */
	private Handler handler = new CollectHandler(this);

	private EventHandler eventObserver = new CollectEventListener(this);

	private View.OnClickListener titleBarClickListener = new TitleBarClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener2(this);

	private AdapterStateListener editListener = new FragmentEditListener(this);

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Subscribed here and unsubscribed in onDetach(). Keep the two calls paired.
		EventBus.getInstance().subscribeAll(this.eventObserver);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
	{
		// With no parent, no view is returned and nothing is built.
		if (group == null)
			return null;

		// Views, manager and adapter are built only while container is null; later calls reuse
		// them.
		if (container == null)
		{
			activity = (VideoActivity)getActivity();
			collectManager = new MusicListManager(activity, handler);
			context = getActivity().getBaseContext();
			container = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.personal_collect_frame, null);
			titleBar = (PersonalTitleBar) container.findViewById(R.id.titlebar);
			listView = (ListView) container.findViewById(R.id.list_view);
			bottomBar = (ViewGroup) container.findViewById(R.id.bottom);
			bottomShadow = container.findViewById(R.id.bottom_shadow);
			selectAllButton = (Button) container.findViewById(R.id.select_all);
			deleteButton = (Button) container.findViewById(R.id.delete);
			emptyTips = (ViewGroup) container.findViewById(R.id.empty_tips);

			adapter = new CollectListAdapter(context);
			listView.setAdapter(adapter);
			titleBar.setOnClickListener(titleBarClickListener);
			adapter.setStateListener(editListener);
			listView.setOnItemClickListener(itemClickListener);

			deleteButton.setOnClickListener(this);
			selectAllButton.setOnClickListener(this);

			// The root has to be focusable and focused, or it receives no key events for the Back
			// listener.
			container.setFocusableInTouchMode(true);
			container.requestFocus();
			container.setOnKeyListener(new BackKeyListener(this));
		}

		return super.onCreateView(inflater, group, bundle);
	}

	@Override
	public final void onActivityCreated(Bundle bundle)
	{
		super.onActivityCreated(bundle);
		// Skipped when onCreateView returned early and no manager was created.
		if (collectManager != null)
		{
			editMode = false;
			// Each pass through onActivityCreated() leaves edit mode, clears checks and reloads the list.
			collectManager.startLoad(selectedItems);
			resetSelection();
			updateEditUi(editMode);
			adapter.setEditMode(editMode);
		}
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		// The message is queued rather than handled at once, so the listener runs after this
		// method returns.
		handler.sendEmptyMessage(-10000);
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public final void onDetach()
	{
		super.onDetach();
		EventBus.getInstance().unsubscribe(this.eventObserver);
		releaseView();
	}

	/**
	 * Flips edit mode, clears selectedCount and all checks; leaving edit mode also zeroes the
	 * adapter's checked count and hides the bottom bar.
	 */
	final void toggleEditMode()
	{
		editMode = (!editMode);
		selectedCount = 0;
		adapter.setEditMode(editMode);
		if (!editMode)
		{
			adapter.setCheckedCount(0);
			bottomBar.setVisibility(View.GONE);
			bottomShadow.setVisibility(View.GONE);
		} else {
			bottomBar.setVisibility(View.VISIBLE);
			bottomShadow.setVisibility(View.VISIBLE);
		}
		resetSelection();
		updateEditUi(editMode);
	}

	/**
	 * Uses the argument, not the field. In normal mode the edit button shows only if the adapter
	 * has rows, and otherwise both title buttons are hidden.
	 */
	void updateEditUi(boolean editMode)
	{
		if (editMode)
		{
			this.bottomBar.setVisibility(View.VISIBLE);
			this.bottomShadow.setVisibility(View.VISIBLE);
			this.titleBar.setCancelButton(true, null);
			return;
		}

		if (adapter.getCount() > 0)
			titleBar.setEditButton(true, null);
		else {
			titleBar.setCancelButton(false, null);
			titleBar.setEditButton(false, null);
		}
		bottomBar.setVisibility(View.GONE);
		bottomShadow.setVisibility(View.GONE);
	}

	final void resetSelection()
	{
		// Unchecks every row and restores the select-all label.
		adapter.deselectAll();
		selectAllButton.setText(R.string.select_all);
	}


	@Override
	public void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.select_all:
			// The button acts as a toggle: the first press checks every row and shows the reverse
			// label, and the next press clears them.
			if (selectedCount != 2)
			{
				selectedCount = 2;
				this.adapter.selectAll();
				this.selectAllButton.setText(R.string.select_reverse);
				return;
			}
			selectedCount = 0;
			resetSelection();
			return;
		case R.id.delete:
			// Delete opens a confirmation dialog only in edit mode; DeleteResultListener removes
			// the rows on OK.
			if (editMode)
			{
				PopupDialog localPopupDialog = new PopupDialog(getActivity(), new DeleteResultListener(this));
				localPopupDialog.setTitle(localPopupDialog.getString(R.string.dialog_title_info)).setMessage(localPopupDialog.getString(R.string.dialog_message_delete_collect)).setPositiveText(localPopupDialog.getString(R.string.ok)).setNegativeText(localPopupDialog.getString(R.string.cancel)).show();
				return;
			}
			break;
		}
	}
}
