/*
 * Registers in two steps. onStartCommand picks the push id and queues a token request that is
 * answered through TokenCallback. handleToken then queues the device registration with a
 * RegisterCallback. The callbacks reach the service's private state through the static accessors,
 * which take the service as an argument. onCreate sets up the handler and preferences before any
 * start uses them.
 */
package com.baidu.video.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AppPreferences;
import unnamed.CacheProvider;
import unnamed.GatRequest;
import unnamed.PushHandler;
import unnamed.RegisterCallback;
import unnamed.RegisterDeviceRequest;
import unnamed.RequestQueueFactory;
import unnamed.ScreenUtils;
import unnamed.TokenCallback;

/**
 * Registers the device with the message server: fetches an access token, then registers the push
 * id (extra "token", else the device id); the result goes to the preferences and the service stops.
 */
public class PushRegisterService extends Service {
	private PushHandler handler;
	private AppPreferences prefs;
	private String deviceId;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new PushHandler(this);
		prefs = (AppPreferences) CacheProvider.create(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With no intent or no "token" extra, the id falls back to ScreenUtils.getScreenId. Every
		// start overwrites this field, so a registration sends the id of the latest start.
		deviceId = intent != null && intent.hasExtra("token") ? intent.getStringExtra("token") : ScreenUtils.getScreenId(this);
		RequestQueueFactory.getInstance(this).add(new GatRequest(new TokenCallback(this)));
		return START_NOT_STICKY;
	}

	/** Stands for a removed log call. */
	public static void traceCallback() {
	}

	public static PushHandler getHandler(PushRegisterService s) {
		return s.handler;
	}

	public static AppPreferences getPushPrefs(PushRegisterService s) {
		return s.prefs;
	}

	/** The token only gates the registration; the request has no slot for it. */
	public static void handleToken(PushRegisterService s, String accessToken) {
		RegisterDeviceRequest r = new RegisterDeviceRequest(new RegisterCallback(s));
		r.deviceId = s.deviceId;
		r.firstLaunch = s.prefs.isFirstBoot();
		RequestQueueFactory.getInstance(s).add(r);
	}

	public static void handlePushData(PushRegisterService s, String data) {
		// The action and extra key must stay equal to the ones PushMessageService checks, or that
		// service shows nothing for this payload.
		s.startService(new Intent(s, PushMessageService.class).setAction(PushMessageService.ACTION_PUSH_MESSAGE).putExtra("KEY_PUSH_MESSAGE", data));
	}
}
