/*
 * Static helpers that read device facts from the Android framework: the build model and release,
 * display metrics, connectivity, external storage, and /proc/cpuinfo for the ARM architecture
 * checks. The device id is the only shared state. getUuid caches it in a static field after
 * reading it from, or creating it in, the "device" preferences, and both getScreenId and
 * buildDeviceParam go through getUuid. The isV* checks expect the text that getCpuInfo returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import com.baidu.video.VideoApplication;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Facts about the device: model, system version, screen size, storage, network and a
 * stable device id.
 */
public final class ScreenUtils {
	/**
	 * Cache of the id stored in the "device" preferences. It is null until getUuid first runs, and
	 * that method's class lock guards it.
	 */
	private static String uuid;

	/** Menu rows with mask 1 are for old platforms (before Android 3.0). */
	public static boolean isNewPlatform() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * Models the Local screen treats apart (it keeps the answer but reads it nowhere yet). The
	 * code names no such model besides the one LocalFragment checks itself, so none is listed here.
	 */
	static boolean isSpecialDevice(String model) {
		return false;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/** A random id made on first use and kept in the preferences, so it stays the same. */
	public static synchronized String getUuid(Context context) {
		// The preferences are read only on the first call in a process; later calls return the
		// cached value.
		if (uuid == null) {
			SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
			uuid = prefs.getString("uuid", null);
			if (uuid == null) {
				uuid = UUID.randomUUID().toString();
				// commit writes synchronously, so the id is stored before it is returned, and the
				// next process start reads the same value.
				prefs.edit().putString("uuid", uuid).commit();
			}
		}
		return uuid;
	}

	/** The id given to the push service: the device id. */
	public static String getScreenId(Context context) {
		return getUuid(context);
	}

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** "wifi", "mobile", or "none" when not connected. */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return "none";
		// Any connected network type other than TYPE_WIFI is reported as "mobile", including types
		// that are not cellular.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/** The text of /proc/cpuinfo; "" when it cannot be read. */
	public static String getCpuInfo() {
		StringBuilder text = new StringBuilder();
		// The file is read 1024 characters at a time until end of file. An IOException anywhere
		// drops the partial text and yields "".
		try {
			FileReader in = new FileReader("/proc/cpuinfo");
			char[] buffer = new char[1024];
			for (int n; (n = in.read(buffer)) > 0;) {
				text.append(buffer, 0, n);
			}
			in.close();
		} catch (IOException e) {
			return "";
		}
		return text.toString();
	}

	/** Whether the cpuinfo text names a CPU architecture starting with arch, and when vfp is asked, lists vfp among the features. */
	private static boolean isCpu(String cpuInfo, String arch, boolean vfp) {
		// Only the first "CPU architecture" line counts. For example, "CPU architecture: 7"
		// matches arch "7" but not "6", and "5TEJ" matches "5TE". The vfp test needs a word on
		// some Features line that starts with vfp, so "vfpv3" also counts.
		Matcher m = Pattern.compile("CPU architecture\\s*:\\s*(\\S+)").matcher(cpuInfo);
		return m.find() && m.group(1).startsWith(arch) && (!vfp || Pattern.compile("(?m)^Features\\s*:.*\\bvfp").matcher(cpuInfo).find());
	}

	public static boolean isV5TeVfp(String cpuInfo) {
		return isCpu(cpuInfo, "5TE", true);
	}

	public static boolean isV5Te(String cpuInfo) {
		return isCpu(cpuInfo, "5TE", false);
	}

	public static boolean isV6Vfp(String cpuInfo) {
		return isCpu(cpuInfo, "6", true);
	}

	public static boolean isV6(String cpuInfo) {
		return isCpu(cpuInfo, "6", false);
	}

	public static boolean isV7Vfp(String cpuInfo) {
		return isCpu(cpuInfo, "7", true);
	}

	/** Whether the player's native library ships inside the installed app. */
	public static boolean isPlayerBuiltIn() {
		String dir = VideoApplication.getInstance().getApplicationInfo().nativeLibraryDir;
		// A null nativeLibraryDir reports the player as not built in.
		return dir != null && new File(dir, "libcyberplayer.so").exists();
	}

	/** Model, system version and device id, joined by '_'. */
	public static String buildDeviceParam(Context context) {
		// For example, model "M1" and release "4.4" give "M1_4.4_" followed by the id. The parts
		// are not escaped, so a '_' inside the model stays as it is.
		return getDeviceModel() + "_" + getOsVersion() + "_" + getUuid(context);
	}
}
