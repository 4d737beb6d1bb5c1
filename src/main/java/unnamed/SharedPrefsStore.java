/*
 * PreferenceStore backed by a private SharedPreferences file. Reads go straight to the
 * preferences, while every put goes through one shared Editor and is stored and readable only
 * after commit. The first instance constructed is kept in a static field for getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 共享配置文件
 *
 */
public final class SharedPrefsStore implements PreferenceStore {
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    private static SharedPrefsStore instance = null;

    /**
     * Returns null until a SharedPrefsStore has been constructed.
     */
    public static SettingsBase getInstance() {
        return instance;
    }

    public SharedPrefsStore(Context paramContext) {
        this.prefs = paramContext.getSharedPreferences("bdvideo", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        synchronized (this) {
            // Later constructions do not replace the stored instance.
            if (instance == null)
                instance = this;
        }
    }

    public final int getInt(String paramString) {
        // A missing key reads as -1.
        return this.prefs.getInt(paramString, -1);
    }

    public final long getLong(String paramString) {
        // A missing key reads as 0.
        return this.prefs.getLong(paramString, 0L);
    }

    public final String getString(String paramString1, String paramString2) {
        return this.prefs.getString(paramString1, paramString2);
    }

    public final boolean getBoolean(String paramString, boolean paramBoolean) {
        return this.prefs.getBoolean(paramString, paramBoolean);
    }

    public final boolean putString(String paramString1, String paramString2) {
        // Editor.putString returns the editor itself, so this reports true; the value stays
        // pending until commit.
        return this.editor.putString(paramString1, paramString2) != null;
    }

    public final boolean commit() {
        // Writes all pending puts synchronously and returns false if the write fails.
        return this.editor.commit();
    }

    public final boolean putBoolean(String paramString, boolean paramBoolean) {
        return this.editor.putBoolean(paramString, paramBoolean) != null;
    }

    public final boolean putInt(String paramString, int paramInt) {
        return this.editor.putInt(paramString, paramInt) != null;
    }

    public final boolean putLong(String paramString, long paramLong) {
        return this.editor.putLong(paramString, paramLong) != null;
    }
}
