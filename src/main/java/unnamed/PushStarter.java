/*
 * Starts the push service only when the cached video-push preference is enabled, and otherwise
 * does nothing. The object from CacheProvider is cast to AppPreferences, so the provider must
 * return that type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.baidu.video.push.VSPushService;

public class PushStarter {

    private static final String TAG = PushStarter.class.getSimpleName();

    public static void startIfEnabled(Context context) {
        TAG.toString();

        AppPreferences cache = (AppPreferences)CacheProvider.create(context);
        boolean pushenabled = cache.isVideoPushEnabled();

        if (pushenabled) {
            TAG.toString();
            Intent i = new Intent(context, VSPushService.class);
            context.startService(i);
        } else {
            TAG.toString();
        }
    }
}
