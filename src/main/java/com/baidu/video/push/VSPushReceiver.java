/*
 * Routes push broadcasts by action. A message is logged and, if video push is enabled in the
 * stored preferences, forwarded to PushMessageService. A token is handed to PushRegisterService.
 * The start action, and connectivity changes that report a connected network, both call
 * PushStarter.startIfEnabled.
 */
package com.baidu.video.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.AppPreferences;
import unnamed.CacheProvider;
import unnamed.PushConstants;
import unnamed.PushLogHelper;
import unnamed.PushStarter;

public class VSPushReceiver extends BroadcastReceiver {

    private final String logTag = VSPushReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() is dereferenced before any match, so every delivered intent must carry an
        // action.
        if (intent.getAction().equals(PushConstants.messageAction)) {
            String message = intent.getExtras().getString("message");

            AppPreferences preferences = (AppPreferences) CacheProvider.create(context);
            boolean pushEnabled = preferences.isVideoPushEnabled();
            // The bytes are logged with the enabled flag before the check, so messages dropped
            // while push is off are still recorded.
            PushLogHelper.getInstance().logPushBytesRecv(context, message.getBytes(), "vs", pushEnabled);
            if (pushEnabled) {
                Intent ints = new Intent(context, PushMessageService.class);
                ints.setAction(PushMessageService.ACTION_PUSH_MESSAGE);
                ints.putExtra("KEY_PUSH_MESSAGE", message);
                context.startService(ints);
            }
        } else if (intent.getAction().equals(PushConstants.tokenAction)) {
            String token = intent.getExtras().getString("token");
            context.startService(new Intent(context, PushRegisterService.class).putExtra("token", token));
        } else if (intent.getAction().equals(PushConstants.startAction)) {
            // The repeating alarm that VSPushService schedules sends this action.
            PushStarter.startIfEnabled(context);
        } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Disconnect notices use the same connectivity action, so only a connected network
            // restarts push.
            if (networkInfo != null && networkInfo.isConnected()) {
                PushStarter.startIfEnabled(context);
            }
        }
    }

}
