/*
 * Finds this process in ActivityManager's list of running app processes by pid, and compares its
 * name with the package name.
 */
package com.baidu.video.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.baidu.video.VideoApplication;

import java.util.List;

/**
 * Tells which of the app's processes this code runs in: services live only in the main one.
 */
public final class Product {
	public enum ProcessType {
		Main, Other
	}

	/**
	 * Main when this process's name equals the package name.
	 */
	public static ProcessType getProcessType() {
		Context context = VideoApplication.getInstance();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// The list can be null; in that case, as when no entry matches this pid, the result is
		// Other.
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == Process.myPid()) {
					// Extra processes declared with android:process are named like package:suffix,
					// which never equals the package name.
					return context.getPackageName().equals(info.processName) ? ProcessType.Main : ProcessType.Other;
				}
			}
		}
		return ProcessType.Other;
	}
}
