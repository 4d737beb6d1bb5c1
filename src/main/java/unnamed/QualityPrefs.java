/*
 * Reads one boolean from the app's private preferences on every call, so a change is seen the next
 * time it is asked.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.VideoApplication;

/**
 * The video-quality preference: whether the low-quality resolution (96) is played when the item
 * has one. Kept in the "application" preferences; no screen sets it, so it is off.
 */
public final class QualityPrefs {
	public static boolean useLowQuality() {
		return VideoApplication.getInstance().getSharedPreferences("application", Context.MODE_PRIVATE).getBoolean("low_quality", false);
	}
}
