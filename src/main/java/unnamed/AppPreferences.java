/*
 * Declares the app's own settings on top of SettingsBase: first-boot and shortcut markers, the
 * playing-gesture hint, push registration time, push state (set as a boolean, read back as an int)
 * and user id, the video push switches, and formatted time values read back by key.
 */
package unnamed;

/**
 * The app's own settings: first boot, shortcut, gesture hints, push state and time labels.
 */
public interface AppPreferences extends SettingsBase {
	boolean isFirstBoot();

	void markFirstBootDone();

	boolean isCreateShortcut();

	void markCreateShortcut();

	boolean isGestureOnPlaying();

	void setGestureOnPlaying(boolean show);

	void setPushRegisteredTime(long time);

	long getPushRegisteredTime();

	void setPushEnable(boolean successful);

	int getPushEnable();

	void setPushRegisteredUserId(String userId);

	boolean isVideoPush();

	void putFormattedTime(String key, long time);

	String getValue(String key);

	boolean isVideoPushEnabled();

	boolean isVideoPushAllowed();

	void setVideoPush(boolean videoPush);
}
