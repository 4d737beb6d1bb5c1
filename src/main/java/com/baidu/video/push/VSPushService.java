/*
 * Started-only service that keeps the push helper running. onCreate builds the PushServiceHelper
 * and schedules a wake-up alarm every 30 minutes that broadcasts the start action to
 * VSPushReceiver. Each start command passes the helper the protocol version, screen id, message
 * and token actions and app version, and onDestroy calls the helper again. The system calls
 * onCreate before onStartCommand, so pushHelper is set before it is used.
 */
package com.baidu.video.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.baidu.android.push.PushServiceHelper;

import unnamed.AppInfo;
import unnamed.PushConstants;
import unnamed.ScreenUtils;

public class VSPushService extends Service {

	private final static String logTag = VSPushService.class.getSimpleName();
	
	private PushServiceHelper pushHelper = null;
	

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		pushHelper = new PushServiceHelper(this);
		
		Context context = getApplicationContext();
		//set a repeating alarm to restart baidu push
		Intent intent = new Intent(context, VSPushReceiver.class);
		intent.setAction(PushConstants.startAction);
		// Request code 0 and flags 0 give the same PendingIntent on every onCreate, so
		// setRepeating replaces the earlier alarm instead of adding another.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		
		// We want the alarm to go off half hour from now.
		long firstTime = SystemClock.elapsedRealtime();
		// 30 × 60 × 1000 = 1,800,000 ms, which is also the repeat interval below.
		firstTime += 30 * 60 * 1000;
		
		// Schedule the alarm!
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 30 * 60 * 1000, sender);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		String screenId = ScreenUtils.getScreenId(this);
		String appVersion = AppInfo.version;
		// The message and token action strings are the ones VSPushReceiver dispatches on. The int
		// from this call is returned as the service's start mode.
		return pushHelper.a(PushConstants.protocolVersion, 
			screenId,
			PushConstants.messageAction, 
			PushConstants.tokenAction,
			appVersion);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		pushHelper.a();
	}
}
