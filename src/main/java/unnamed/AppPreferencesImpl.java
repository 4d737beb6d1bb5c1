/*
 * Reads and writes app flags and values in a shared PreferenceStore taken from
 * SharedPrefsStore.getInstance(). The flags cover first boot, shortcut creation, the gesture hint,
 * push registration and video push, and timestamps are stored under keys the caller chooses. The
 * constructor saves the first object it builds in a static field. Only while instanceCount is 0
 * does it build a SharedPrefsStore from the context before taking the shared store. Every setter
 * writes its value and then calls commit right away. isFirstBoot reads the stored flag again on
 * each call instead of trusting the cached field.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

/**
 * 某些初始化状态的配置读取
 *
 */
public class AppPreferencesImpl implements AppPreferences {

    /**
     * Only the first construction, while instanceCount is 0, sets up the store and reads the
     * first-boot flag; later ones take the same store.
     */
    private static final String TAG = AppPreferencesImpl.class
            .getSimpleName();

    private Context context;
    /**
     * Cached copy of the first-boot flag, filled by the constructor on first construction and
     * refreshed by each isFirstBoot call.
     */
    private boolean firstBoot = false;
    /**
     * Holds the first AppPreferencesImpl built; later constructions leave it unchanged.
     */
    private static AppPreferencesImpl instance;

    /**
     * Counts constructions; a value of 0 selects the branch that builds SharedPrefsStore from the
     * context.
     */
    private static volatile int instanceCount = 0;

    private PreferenceStore settings = null;

    AppPreferencesImpl(Context c) {
        context = c;
        synchronized (this) {
            if (instance == null) {
                instance = this;
            }
        }
        if (instanceCount == 0) {
            if (null != context) {
                // 先用context构造，再取共享的存储实例
                new SharedPrefsStore(context);
                settings = (PreferenceStore) SharedPrefsStore.getInstance();
            }
            // Default true, so a store without the key counts as a first boot.
            firstBoot = settings.getBoolean("app_first_boot", true);
        } else {
            settings = (PreferenceStore) SharedPrefsStore.getInstance();
        }
        // Incremented after setup so every later construction takes the else branch and only
        // fetches the shared store.
        instanceCount++;
    }

    /**
     * 检测是否首个启动
     */
    @Override
    public final boolean isFirstBoot() {
        // Read from the store, not from the cached field, so a markFirstBootDone made after
        // construction is seen: it writes false and this call then returns false.
        firstBoot = settings.getBoolean("app_first_boot", true);
        return firstBoot;
    }

    /**
     * 标记首次启动已完成
     */
    @Override
    public final void markFirstBootDone() {
        // Writing false is what makes later isFirstBoot calls return false; commit persists it
        // before returning.
        settings.putBoolean("app_first_boot", false);
        settings.commit();
    }

    /**
     * 是否创建了快捷方式
     */
    @Override
    public final boolean isCreateShortcut() {
        // Defaults to false until markCreateShortcut writes true.
        return settings.getBoolean("key_create_shortcut", false);
    }

    @Override
    public final void markCreateShortcut() {
        settings.putBoolean("key_create_shortcut", true);
        settings.commit();
    }

    /**
     * 播放时的手势提示开关
     */
    @Override
    public final boolean isGestureOnPlaying() {
        // Defaults to true, so the hint stays on until setGestureOnPlaying(false) is called.
        return settings.getBoolean("key_gesture_on_playing", true);
    }

    @Override
    public final void setGestureOnPlaying(boolean show) {
        settings.putBoolean("key_gesture_on_playing", show);
        settings.commit();
    }

    /**
     * push注册时间
     */
    @Override
    public final void setPushRegisteredTime(long time) {
        settings.putLong("key_push_registered_time", time);
        settings.commit();
    }

    @Override
    public final long getPushRegisteredTime() {
        return settings.getLong("key_push_registered_time");
    }

    /**
     * push是否启动成功
     *
     */
    @Override
    public final void setPushEnable(boolean successful) {
        // The boolean is stored as an int, so setPushEnable(true) followed by getPushEnable()
        // returns 1, and false gives 0.
        settings.putInt("key_push_enable", successful ? 1 : 0);
        settings.commit();
    }

    @Override
    public final int getPushEnable() {
        return settings.getInt("key_push_enable");
    }

    @Override
    public final void setPushRegisteredUserId(String userId) {
        settings.putString("key_push_registered_user_id", userId);
        settings.commit();
    }

    @Override
    public final boolean isVideoPush() {
        // Defaults to true when "video_push" has never been written.
        return settings.getBoolean("video_push", true);
    }

    @Override
    public final void putFormattedTime(String key, long time) {
        // Formats the millisecond time as month, day, hours and minutes with two literal
        // characters, then stores that text under the caller's key; getValue with the same key
        // reads it back.
        String value = DateFormat.format("M\u6708d\u65e5 kk:mm", time).toString();
        settings.putString(key, value);
        settings.commit();
    }

    @Override
    public final String getValue(String key) {
        // Returns "_" when the key is absent, which callers can test as a not-set marker.
        return settings.getString(key, "_");
    }

    @Override
    public final boolean isVideoPushEnabled() {
        // Reads the same "video_push" flag as isVideoPush and isVideoPushAllowed, so all three
        // always agree.
        return isVideoPush();
    }

    @Override
    public final boolean isVideoPushAllowed() {
        return isVideoPush();
    }

    @Override
    public final void setVideoPush(boolean videoPush) {
        // Writes the flag that isVideoPush, isVideoPushEnabled and isVideoPushAllowed read.
        settings.putBoolean("video_push", videoPush);
        settings.commit();

    }
}
