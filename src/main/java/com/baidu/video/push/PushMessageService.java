/*
 * Each start that carries ACTION_PUSH_MESSAGE is parsed from its KEY_PUSH_MESSAGE extra into a
 * PushMessage, and the keywords are posted as a notification. Any other start only stops the
 * service. Nothing is bound, and no state is kept between starts.
 */
package com.baidu.video.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.baidu.mv.R;
import com.baidu.video.ui.VideoActivity;

import unnamed.JsonParser;

/**
 * Shows a received push message as a notification with its keywords; a tap opens the app.
 */
public class PushMessageService extends Service {
	public static final String ACTION_PUSH_MESSAGE = "com.baidu.video.push.ACTION_PUSH_MESSAGE";
	private static final String CHANNEL = "push";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
			try {
				// A message without a content object makes getContent() return null, and the
				// NullPointerException that follows is absorbed by the same catch.
				PushMessage message = (PushMessage) new JsonParser().parse(intent.getStringExtra("KEY_PUSH_MESSAGE"), PushMessage.class);
				// startId doubles as the notification id, so two starts with different ids give
				// two notifications rather than one that is replaced.
				show(startId, message.getContent().getKeywords());
			} catch (RuntimeException e) {
				// Bad or empty JSON: no notification.
				e.printStackTrace();
			}
		}
		// Stops only if no later start has arrived, so queued messages are still handled;
		// START_NOT_STICKY keeps a killed service from being restarted with no message.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	private void show(int id, String text) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent open = new Intent(this, VideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.drawable.nav_recommend_ico)
				.setContentTitle(getString(R.string.app_name)).setContentText(text).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(CHANNEL);
		}
		nm.notify(id, builder.build());
	}
}
