/*
 * Refreshes SdCardState on each SD card broadcast and publishes eSDCardStateChanged on the
 * EventBus only when the mounted flag actually flips.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.video.event.EventId;

final class SdCardReceiver extends BroadcastReceiver {
    final SdCardState state;

    SdCardReceiver(SdCardState sdCardState) {
        this.state = sdCardState;
    }

    public final void onReceive(Context paramContext, Intent paramIntent) {
        new StringBuilder("SD Card state action: ").append(paramIntent.getAction());
        boolean bool = state.mounted;
        this.state.refresh();
        // Example: mounted true, an unmount broadcast sets it false and publishes; a following
        // removal broadcast leaves it false and publishes nothing.
        if (bool != this.state.mounted)
            EventBus.getInstance().publish(EventId.eSDCardStateChanged,
                    new SdCardStateEvent(this.state.mounted));
    }

}
