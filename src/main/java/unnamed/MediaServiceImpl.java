/*
 * A service whose lifecycle hooks do nothing; the context passed to setContext is not kept.
 */
package unnamed;

import android.content.Context;

/**
 * The registered media service. MediaService has no members, so its lifecycle is empty.
 */
public final class MediaServiceImpl implements MediaService {
	public void setContext(Context context) {
	}

	public void onCreate() {
	}

	public void onDestory() {
	}

	public void onSave() {
	}
}
