/*
 * Tests the network detector taken from the running services. Storage and connectivity broadcasts
 * are sent through the application and the main looper is idled so the receivers run. Events
 * published on the bus, or the results handed to a FilterCallback, are collected in order into
 * got. The mobile-data test takes one detector through dialogs, the allow flag, the detect switch
 * and network changes, and checks the whole run of outcomes as one string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.baidu.mv.R;
import com.baidu.video.detect.FilterCallback;
import com.baidu.video.detect.NetUsable;
import com.baidu.video.detect.NetworkHandler;
import com.baidu.video.event.EventId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetDetectTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
	/**
	 * Holds bus event objects, the string "passed" and DetectPromptReturn values, in the order
	 * they arrive.
	 */
	private final List<Object> got = new ArrayList<Object>();

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	/** The app's own detector, once the services have started. */
	private NetDetectManager start() throws InterruptedException {
		return (NetDetectManager) AppRestart.services().getService(NetDetector.class);
	}

	private void record(EventId id) {
		// Stores the event object rather than the id, so tests can read its fields.
		EventBus.getInstance().subscribe(id, new EventHandler() {
			public void onEvent(EventId id, Event event) {
				got.add(event);
			}
		});
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Idling runs the receivers on the main thread before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void detect(NetDetectManager detector) {
		// Each detect call adds one entry: "passed", or the value the prompt returned.
		detector.detect(new FilterCallback() {
			public void onPassed() {
				got.add("passed");
			}

			public void onPromptReturn(DetectPromptReturn r) {
				got.add(r);
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Makes sure it is the mobile-data dialog before pressing one of its buttons.
		assertEquals(app.getString(R.string.dialog_3g_message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sdCardChangesArePublishedWithTheNewState() throws Exception {
		NetDetectManager detector = start();
		// Setup does not mark storage mounted, so the detector starts unmounted.
		assertFalse(detector.isSdCardMounted());
		record(EventId.eSDCardStateChanged);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		broadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
		assertTrue(detector.isSdCardMounted());
		// Two removal broadcasts follow, but only one event reporting unmounted is published,
		// since the state did not change between them.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		broadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
		broadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///sdcard")));

		assertEquals(2, got.size());
		assertTrue(((SdCardStateEvent) got.get(0)).mounted);
		assertFalse(((SdCardStateEvent) got.get(1)).mounted);
		assertFalse(detector.isSdCardMounted());
	}

	@Test
	public void losingTheNetworkPublishesOnceWithTheNewState() throws Exception {
		start();
		record(EventId.eNetStateChanged);
		shadowOf(cm).setActiveNetworkInfo(null);
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The second identical broadcast publishes nothing, because the state is already offline.
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

		assertEquals(1, got.size());
		// The one event reports ePrompt as usable and eDisable as fallbackUsable.
		assertEquals(NetUsable.ePrompt, ((NetUsableEvent) got.get(0)).usable);
		assertEquals(NetUsable.eDisable, ((NetUsableEvent) got.get(0)).fallbackUsable);
	}

	@Test
	public void mobileDataIsAskedForUnlessAllowedOrTheCheckIsOff() throws Exception {
		NetDetectManager detector = start();
		// An activity is started so the detector has a screen to show its dialog on.
		Robolectric.buildActivity(Activity.class).setup();
		detect(detector);
		// Positive gives eTrue and negative gives eNoNetAvailable, each through the same dialog.
		answer(DialogInterface.BUTTON_POSITIVE);
		detect(detector);
		answer(DialogInterface.BUTTON_NEGATIVE);
		NetworkHandler.setMobileNetworkAllowed(true);
		// With mobile data allowed, detect passes without asking.
		detect(detector);
		NetworkHandler.setMobileNetworkAllowed(false);
		detector.setNetDetect(false);
		// isConnected reports false here, yet detect still passes because the check is off.
		assertFalse(detector.isConnected());
		detect(detector);
		shadowOf(cm).setActiveNetworkInfo(null);
		// With the check off but no network at all, the result is eNoNetAvailable.
		detect(detector);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		detector.setNetDetect(true);
		// On Wi-Fi with the check back on, detect passes without a dialog.
		detect(detector);

		assertEquals("[eTrue, eNoNetAvailable, passed, passed, eNoNetAvailable, passed]", got.toString());
	}
}
