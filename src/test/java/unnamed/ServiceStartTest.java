/*
 * Checks what the app start sets up in its own process, and that a process other than the main one
 * gets none of it. The first test starts the services through AppRestart, resolves each interface
 * to its implementation class, and then looks for the network and SD card receivers among those
 * registered on the application. The second test makes the only running process one named with a
 * ":push" suffix and the current pid, so a fresh ServiceFactoryImpl returns no services.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.baidu.video.VideoApplication;
import com.baidu.video.download.DownloadServiceAdapter;
import com.baidu.video.download.DownloadServiceAdapterImp;
import com.baidu.video.upgrade.RemoteUpgradeImp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceStartTest {

	@After
	public void restart() throws Exception {
		AppRestart.clear();
	}

	@Test
	public void appStartsAllServicesFoundByTheirClass() throws Exception {
		ServiceFactory services = AppRestart.services();
		// The app's controller reports itself initialized once the services are up.
		assertTrue(VideoApplication.getInstance().getController().initialized);
		assertEquals(NetDetectManager.class, services.getService(NetDetector.class).getClass());
		assertEquals(RemoteUpgradeImp.class, services.getService(UpgradeListener.class).getClass());
		assertEquals(MediaServiceImpl.class, services.getService(MediaService.class).getClass());
		assertEquals(DownloadManagerImpl.class, services.getService(DownloadManager.class).getClass());
		assertEquals(DownloadServiceAdapterImp.class, services.getService(DownloadServiceAdapter.class).getClass());
		assertEquals(HistoryServiceImpl.class, services.getService(HistoryService.class).getClass());
		assertEquals(SnifferManager.class, services.getService(SnifferController.class).getClass());

		List<String> receivers = new ArrayList<String>();
		// Receivers are matched by simple class name, as registered on the application.
		for (ShadowApplication.Wrapper wrapper : shadowOf(VideoApplication.getInstance()).getRegisteredReceivers()) {
			receivers.add(wrapper.getBroadcastReceiver().getClass().getSimpleName());
		}
		assertTrue(receivers.contains("NetStateReceiver") && receivers.contains("SdCardReceiver"));
	}

	@Test
	public void anotherProcessGetsNoServices() throws Exception {
		AppRestart.services();
		// This pid is listed under the ":push" process name, so the factory sees itself running
		// outside the main process.
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
				"com.baidu.mv:push", Process.myPid(), null);
		ActivityManager am = (ActivityManager) VideoApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(info));
		// A new factory is built so that its process check runs against the changed process list.
		assertNull(new ServiceFactoryImpl().getService(NetDetector.class));
	}
}
