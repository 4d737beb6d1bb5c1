/*
 * Typed key-value settings contract built on SettingsBase; SharedPrefsStore implements it over
 * Android SharedPreferences, where put methods only stage values and commit writes them.
 */
package unnamed;

public abstract interface PreferenceStore extends SettingsBase {
    public abstract int getInt(String paramString);

    public abstract boolean putInt(String paramString, int paramInt);

    public abstract long getLong(String paramString);

    public abstract boolean putLong(String paramString, long paramLong);

    /**
     * In SharedPrefsStore the second argument is returned when the key is absent.
     */
    public abstract String getString(String paramString1,
            String paramString2);

    public abstract boolean getBoolean(String paramString,
            boolean paramBoolean);

    public abstract boolean putString(String paramString1,
            String paramString2);

    public abstract boolean commit();

    public abstract boolean putBoolean(String paramString,
            boolean paramBoolean);
}
