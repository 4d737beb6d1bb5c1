/*
 * Cached SD card mount flag plus the receiver and context that NetDetectManager attaches to it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Environment;

final class SdCardState {
    boolean mounted = false;

    BroadcastReceiver receiver = null;
    Context context = null;

    final void refresh() {
        try {
            // True only when the external storage state equals "mounted"; if the call throws, the
            // previous value stays.
            this.mounted = Environment.getExternalStorageState()
                    .equals("mounted");
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

}
