/*
 * Settings screen hosted by VideoActivity. onCreate builds a CacheManager around this fragment's
 * SettingsHandler, so cache and update results come back as handler messages that update the
 * package-visible views. onCreateView inflates and wires the layout once and reuses it.
 * onActivityCreated starts the cache size calculation and, when a refresh is flagged, resyncs the
 * checkboxes from stored state. onClick serves each row and checkbox registered with it: toggles
 * write to AppPreferences or CacheManager, and the feedback, about and third-apps rows open their
 * activities.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mv.R;
import com.baidu.video.ui.FeedbackActivity;
import com.baidu.video.ui.SettingsAboutActivity;
import com.baidu.video.ui.ThirdAppsActivity;
import com.baidu.video.ui.VideoActivity;
import com.baidu.video.ui.widget.PersonalTitleBar;

public final class SettingsFragment extends BaseLoadingFragment
        implements View.OnClickListener { 
    /**
     * Package-visible so that SettingsHandler can update the cache title, the size text, the
     * cleaning icon and the update tips.
     */
    TextView cacheBufferTitle;
    TextView cacheBufferCount;
    ImageView cleaningIcon;
    private CheckBox pushCheckBox;
    private CheckBox suggest3gCheckBox;
    private ViewGroup updateContainer;
    private ViewGroup feedbackContainer;
    private ViewGroup aboutContainer;
    TextView updateTips;
    private AppPreferences settings;
    private CacheManager cacheManager;
    /**
     * Created together with the fragment, so it already exists when onCreate passes it to
     * CacheManager; it also receives the -10000 message from onDestroyView.
     */
    private Handler handler = new SettingsHandler(this);
    private ViewGroup thirdAppsContainer;
    private CheckBox gestureCheckBox;
    private PersonalTitleBar titleBar;
    private View.OnClickListener titleBarListener = new TitleBarClickListener6(this);

    /**
     * Set in onCreate; TitleBarClickListener6 uses it to toggle the menu, and onClick starts
     * activities from it.
     */
    VideoActivity activity;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a VideoActivity, or this cast throws ClassCastException.
        activity = (VideoActivity) getActivity();
        // context is inherited from BaseLoadingFragment and must be set before CacheManager and
        // AppPreferences are created from it.
        context = activity.getBaseContext();
        cacheManager = new CacheManager(activity, context, handler);
        // The result of CacheProvider.create is cast to AppPreferences, which the click and
        // refresh code read and write.
        settings = (AppPreferences)CacheProvider.create(context);
    }
    @Override
    public final void onResume() {
        super.onResume();
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // notify the listener that the fragment is ready
        handler.sendEmptyMessage(-10000);
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With no parent container the fragment has no view, so it returns null before anything is
        // inflated.
        if (container == null) {
            return null;
        }
        // this.container, the inherited root view, is built only on the first call; later calls
        // skip inflation and reuse the views and listeners already bound.
        if (this.container == null) {
            this.container = (ViewGroup)inflater.inflate(R.layout.settings, null);
            titleBar = (PersonalTitleBar)this.container.findViewById(R.id.titlebar);
            cacheBufferTitle = (TextView) this.container.findViewById(R.id.clear_buffer_title);
            this.container.findViewById(R.id.settings_clear_buffer).setOnClickListener(this);
            pushCheckBox = (CheckBox)this.container.findViewById(R.id.settings_push_checkbox);
            suggest3gCheckBox = (CheckBox)this.container.findViewById(R.id.settings_3g_suggest);
            gestureCheckBox = (CheckBox)this.container.findViewById(R.id.settings_gesture_checkbox);
            updateContainer = (ViewGroup)this.container.findViewById(R.id.settings_update);
            feedbackContainer = (ViewGroup)this.container.findViewById(R.id.settings_feedback);
            aboutContainer = (ViewGroup)this.container.findViewById(R.id.settings_about);
            cacheBufferCount = (TextView)this.container.findViewById(R.id.cache_buffer_count);
            cleaningIcon = (ImageView)this.container.findViewById(R.id.cleaning_buffer_icon);
            updateTips = (TextView)this.container.findViewById(R.id.update_tips);
            thirdAppsContainer = (ViewGroup)this.container.findViewById(R.id.settings_third_apps);
            ScrollView scrollView = (ScrollView) this.container.findViewById(R.id.settings_scrollview);
            scrollView.requestChildFocus(cacheBufferTitle, null);
            // On channel 124p, both the update row and the third-apps row are hidden. Other
            // channels always show the update row, and show third apps only when the channel is
            // not excluded.
            if (DeviceChecks.isChannel124p()) {
                updateContainer.setVisibility(View.GONE);
                thirdAppsContainer.setVisibility(View.GONE);
            } else {
                updateContainer.setVisibility(View.VISIBLE);
                if (DeviceChecks.isNotExcludedChannel()) {
                    thirdAppsContainer.setVisibility(View.VISIBLE);
                } else {
                    thirdAppsContainer.setVisibility(View.GONE);
                }
            }
            // All of these views go to this fragment's onClick, which switches on the view id; the
            // title bar uses titleBarListener instead.
            pushCheckBox.setOnClickListener(this);
            suggest3gCheckBox.setOnClickListener(this);
            updateContainer.setOnClickListener(this);
            gestureCheckBox.setOnClickListener(this);
            aboutContainer.setOnClickListener(this);
            feedbackContainer.setOnClickListener(this);
            thirdAppsContainer.setOnClickListener(this);
            titleBar.setOnClickListener(titleBarListener);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The size is recalculated on every onActivityCreated, whatever the refresh flags below
        // say.
        cacheManager.calculateCacheSize();
        // Either BaseActivity flag is enough: needRefresh false with forceRefresh true still sets
        // flag, and only then are the checkboxes resynced from stored state.
        boolean flag = false;
        if (BaseActivity.flags.needRefresh) {
            flag = true;
        } else if (BaseActivity.flags.forceRefresh) {
            flag = true;
        }
        if (flag) {
            VideoActivity.refreshState();
            if (suggest3gCheckBox != null) {
                NetDetector netDetector = (NetDetector) activity.getController(NetDetector.class);
                // isConnected gives the 3G-prompt flag that setNetDetect stores.
                suggest3gCheckBox.setChecked(netDetector.isConnected());
            }
            if (pushCheckBox != null) {
                pushCheckBox.setChecked(settings.isVideoPushEnabled());
            }
            gestureCheckBox.setChecked(settings.isGestureOnPlaying());
        }
    }

    /** Format of the cache size line: one %s, the size in megabytes. */
    final String getCacheFormat() {
        return getString(R.string.settings_cache_size_format);
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.settings_clear_buffer:
                // The cleaning icon and the cleaning title are shown before the clear starts; the
                // handler's what 1 message later restores the title, shows the new size and hides
                // the icon.
                cleaningIcon.setVisibility(View.VISIBLE);
                cacheBufferTitle.setText(R.string.cleaning_cache);
                cacheManager.clearWebData();
                break;
            case R.id.settings_push_checkbox:
                // A CheckBox has already toggled by the time its click listener runs, so isChecked
                // is the new state that gets stored.
                settings.setVideoPush(pushCheckBox.isChecked());
                break;
            case R.id.settings_3g_suggest:
                CheckBox checkBox = (CheckBox)v;
                boolean flag = checkBox.isChecked();
                // This setting is stored through CacheManager, not AppPreferences.
                cacheManager.setUpdateEnabled(flag);
                break;
            case R.id.settings_gesture_checkbox:
                settings.setGestureOnPlaying(gestureCheckBox.isChecked());
                break;
            case R.id.settings_update:
                cacheManager.checkUpdate();
                break;
            case R.id.settings_feedback:
                // The feedback, about and third-apps rows each start their own activity from the
                // host VideoActivity.
                intent = new Intent(activity, FeedbackActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.settings_about:
                intent = new Intent(activity, SettingsAboutActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.settings_third_apps:
                intent = new Intent(activity, ThirdAppsActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
