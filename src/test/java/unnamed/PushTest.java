/*
 * Covers the push path from broadcasts to started services: when push starts, the alarm that
 * restarts it, how a received message becomes a notification and a log task, and how the device
 * registers with the message server. Tests send broadcasts and then read the next started service
 * through nextService, which first drains the main looper so queued receivers have run.
 * Registration talks to the in-process stub server, whose request log is filtered by host.
 * Teardown restores the stub's token reply, shuts LogManager's executors and clears app state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.video.push.PushMessageService;
import com.baidu.video.push.PushRegisterService;
import com.baidu.video.push.VSPushReceiver;
import com.baidu.video.push.VSPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import server.ContentServer;

/** Push: start when enabled, the restart alarm, received messages, device registration. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private Application app;
	private ContentServer server;
	private AppPreferences prefs;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = ContentServer.start();
		server.clearRequests();
		// setVideoPush on this store changes what the push receivers see when they decide whether
		// to start anything.
		prefs = (AppPreferences) CacheProvider.create(app);
	}

	@After
	public void tearDown() throws Exception {
		// The registration test turns the token reply off; it is turned back on so later tests get
		// an access token.
		server.tokenReply = true;
		LogManager.getInstance(app).shutdownExecutors();
		AppRestart.clear();
	}

	private Intent nextService() {
		// Idling first lets broadcasts already sent reach their receivers; a null result means no
		// service was started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void pushStartsOnlyWhenEnabled() {
		// The app's own start has already launched the push service once, so that start is taken
		// off the queue before the loop.
		assertEquals(VSPushService.class.getName(), nextService().getComponent().getClassName()); // at app start
		NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// When push is enabled, both the start broadcast and the connectivity broadcast start the
		// service, two starts in all; when it is disabled, neither does.
		for (boolean enabled : new boolean[] { true, false }) {
			prefs.setVideoPush(enabled);
			app.sendBroadcast(new Intent(PushConstants.startAction).setPackage(app.getPackageName()));
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connected));
			for (int i = 0; i < 2 && enabled; i++)
				assertEquals(VSPushService.class.getName(), nextService().getComponent().getClassName());
			// Nothing beyond those starts may be queued.
			assertNull(nextService());
		}
	}

	@Test
	public void pushServiceSchedulesItsRestartAndHandsOutTheToken() {
		// Starts queued by the app's launch are dropped so the next started service is the one
		// this service causes.
		shadowOf(app).clearStartedServices();
		VSPushService service = Robolectric.buildService(VSPushService.class).create().get();
		// START_STICKY asks the system to recreate the service if it is killed.
		assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.get(0).getType());
		// 1800000 ms is a repeat every 30 minutes.
		assertEquals(1800000, alarms.get(0).getIntervalMs());
		// The alarm sends the start action to the push receiver, which starts the service again.
		Intent start = shadowOf(alarms.get(0).operation).getSavedIntent();
		assertEquals(PushConstants.startAction, start.getAction());
		assertEquals(VSPushReceiver.class.getName(), start.getComponent().getClassName());
		// Starting the push service also starts PushRegisterService, passing the screen id as the
		// token.
		Intent register = nextService();
		assertEquals(PushRegisterService.class.getName(), register.getComponent().getClassName());
		assertEquals(ScreenUtils.getScreenId(app), register.getStringExtra("token"));
	}

	@Test
	public void messageIsLoggedAndShownOnlyWhenEnabled() {
		shadowOf(app).clearStartedServices();
		// Only content.keywords is set, and the notification text is taken from it.
		String json = "{\"content\":{\"keywords\":\"k\"}}";
		Intent message = new Intent(PushConstants.messageAction).setPackage(app.getPackageName()).putExtra("message", json);
		app.sendBroadcast(message);
		Intent show = nextService();
		assertEquals(PushMessageService.class.getName(), show.getComponent().getClassName());
		assertEquals(PushMessageService.ACTION_PUSH_MESSAGE, show.getAction());
		assertEquals(json, show.getStringExtra("KEY_PUSH_MESSAGE"));
		// Receiving the message also queues one delayed log task.
		assertEquals(1, LogManager.getInstance(app).delayedTasks.size());

		// Running the message service with that intent shows one notification, after which the
		// service stops itself.
		ServiceController<PushMessageService> c = Robolectric.buildService(PushMessageService.class, show).create().startCommand(0, 1);
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("k", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
		assertTrue(shadowOf(c.get()).isStoppedBySelf());

		// With push off, the message starts no service but is still logged, so the delayed tasks
		// reach two.
		prefs.setVideoPush(false);
		app.sendBroadcast(message);
		assertNull(nextService());
		assertEquals(2, LogManager.getInstance(app).delayedTasks.size());
	}

	/** Runs the service's registration until it stops itself; the message host's requests. */
	private List<ContentServer.Request> register(Intent intent) throws Exception {
		PushRegisterService service = Robolectric.buildService(PushRegisterService.class, intent).create().startCommand(0, 1).get();
		// Up to 1000 rounds of 5 ms, about 5 s, idling the looper so work posted back to the main
		// thread runs.
		for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(shadowOf(service).isStoppedBySelf());
		List<ContentServer.Request> sent = new ArrayList<ContentServer.Request>();
		// Only requests to the message host count, because other hosts share the stub's log.
		for (ContentServer.Request r : server.requests())
			if (r.host.equals("messages.example"))
				sent.add(r);
		return sent;
	}

	@Test
	public void deviceRegistersWithTheMessageServer() throws Exception {
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent(PushConstants.tokenAction).setPackage(app.getPackageName()).putExtra("token", "dev1"));
		Intent intent = nextService();
		assertEquals(PushRegisterService.class.getName(), intent.getComponent().getClassName());
		List<ContentServer.Request> sent = register(intent);
		// First comes the token request (qt "gat"), then the register request (qt "r") carrying
		// the device id from the broadcast.
		assertEquals(2, sent.size());
		assertEquals("gat", sent.get(0).params.get("qt"));
		assertEquals("r", sent.get(1).params.get("qt"));
		assertEquals("dev1", sent.get(1).params.get("did"));
		// st and mc are fixed values that the register request carries.
		assertEquals("1", sent.get(1).params.get("st"));
		assertEquals("514", sent.get(1).params.get("mc"));
		// A successful registration records its time and the user id and ends the first-boot
		// state.
		assertTrue(prefs.getPushRegisteredTime() > 0);
		assertEquals("dev1", app.getSharedPreferences("bdvideo", 0).getString("key_push_registered_user_id", null));
		assertFalse(prefs.isFirstBoot());

		// A token reply without access_token ends the service without registering.
		server.clearRequests();
		server.tokenReply = false;
		sent = register(intent);
		assertEquals(1, sent.size());
		assertEquals("gat", sent.get(0).params.get("qt"));
	}
}
