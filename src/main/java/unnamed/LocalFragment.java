/*
 * Hosts the local-video screen: a title bar plus two tab labels that switch a nested child
 * fragment between downloading and downloaded lists. The view and child fragments are built once
 * and kept in the inherited container; selectTab stores the chosen tab name and, once the fragment
 * is added, highlights the label and swaps the child in. Title-bar taps go to the current child
 * through TitleBarClickListener4, and children reach back to the title bar through
 * LocalEventListener. onResume reapplies the stored tab, then posts a message that notifies the
 * fragment's listener.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;

import java.util.LinkedList;
import java.util.List;

public class LocalFragment extends BaseLoadingFragment implements View.OnClickListener {
    private static final String TAG = LocalFragment.class.getSimpleName();

    PersonalTitleBar titleBar;
    private TextView downloadingText;
    private TextView downloadedText;
    /**
     * Order matters: selectTab takes index 0 as downloading and index 1 as downloaded, and index 2
     * only when the list holds more than two.
     */
    private List fragments = new LinkedList();
    /**
     * Read by LocalEventListener to drop events from other tabs and by TitleBarClickListener4 to
     * receive edit and cancel taps.
     */
    LocalVideoFragment currentFragment;
    private LocalVideoFragment downloadingFragment;
    private LocalVideoFragment downloadedFragment;
    /**
     * Null until a tab is chosen; onResume passes it to selectTab each time.
     */
    private String selectedTab;
    VideoActivity activity;
    private boolean isSpecialDevice = false;
    private Handler handler = new LocalFragmentHandler(this);
    private View.OnClickListener titleBarListener = new TitleBarClickListener4(this);
    private FragmentActionListener eventListener = new LocalEventListener(this);

    public LocalFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        isSpecialDevice = ScreenUtils.isSpecialDevice(ScreenUtils.getDeviceModel()) || "Lenovo A520".equals(Build.MODEL);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Without a parent no view is created.
        if (parent == null) {
            return null;
        }
        // The container comes from the base class and survives later calls, so views, child
        // fragments and listeners are created only on the first call for this instance.
        if (container == null) {
            activity = (VideoActivity) getActivity();
            context = getActivity().getBaseContext();
            container = (ViewGroup) getActivity().getLayoutInflater()
                    .inflate(R.layout.personal_local_frame, null);
            titleBar = (PersonalTitleBar) container.findViewById(R.id.titlebar);
            downloadingText = (TextView) container.findViewById(R.id.downloading_text);
            downloadedText = (TextView) container.findViewById(R.id.downloaded_text);
            titleBar.reset();
            titleBar.setOnClickListener(titleBarListener);
            // Matches the default in selectTab, where the downloading tab is used when no name
            // matches.
            downloadingText.setSelected(true);
            downloadingText.setOnClickListener(this);
            downloadedText.setOnClickListener(this);
            downloadingFragment = new DownloadingFragment();
            downloadedFragment = new DownloadedFragment();
            downloadingFragment.setListener(eventListener);
            downloadedFragment.setListener(eventListener);
            fragments.add(downloadingFragment);
            fragments.add(downloadedFragment);
        }
        // The base class builds the returned view, using the container prepared above.
        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume selectedTab is still null, so selectTab falls back to the
        // downloading tab when no child is current yet.
        selectTab(selectedTab);
        // Posted rather than called directly, so the listener is notified after onResume returns;
        // LocalFragmentHandler handles code -10000.
        handler.sendEmptyMessage(-10000);
        GlobalState.isVisible = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Restores the flag cleared in onResume.
        GlobalState.isVisible = true;
    }

    /**
     * The name is stored even when isAdded() is false, so the next onResume can apply it. It is compared
     * with string resources, so callers pass the visible tab label.
     */
    public final void selectTab(String selTab) {
        selectedTab = selTab;
        if (isAdded()) {
            // Tab names are compared with the current string resources, so a label in another
            // language or a stale name matches nothing.
            if (context.getString(R.string.local_downloading).equals(selectedTab)) {
                downloadingText.setSelected(true);
                downloadedText.setSelected(false);
                currentFragment = (LocalVideoFragment) fragments.get(0);
            } else if (context.getString(R.string.local_downloaded).equals(selectedTab)) {
                downloadingText.setSelected(false);
                downloadedText.setSelected(true);
                currentFragment = (LocalVideoFragment) fragments.get(1);
            } else if (context.getString(R.string.local_videos).equals(selectedTab) && fragments.size() > 2) {
                downloadingText.setSelected(false);
                downloadedText.setSelected(false);
                currentFragment = (LocalVideoFragment) fragments.get(2);
            } else if (currentFragment == null) {
                downloadingText.setSelected(true);
                downloadedText.setSelected(false);
                currentFragment = (LocalVideoFragment) fragments.get(0);
            }
            // The transaction runs only when the chosen fragment's isAdded() is false. The title bar is
            // reset first, so the incoming tab starts with a default bar.
            if (currentFragment != null &&
                    !currentFragment.isAdded()) {
                titleBar.reset();
                // The child fragment manager keeps the tab fragment nested inside this fragment's
                // frame container.
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.nested_frame_container, currentFragment);
                ft.commit();
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
            case R.id.downloading_text:
            case R.id.downloaded_text:
                // Both labels pass their visible text, which selectTab compares against the same
                // string resources.
                selectTab(((TextView) v).getText().toString());
        }
    }
}
