package com.baidu.vslib.update;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in replacing the maker's update library, which is not rebuilt here. It asks the update
 * endpoint for the newest version, compares it with the running app's version name and tells the
 * handler: message what 2 with arg1 256 (checking), then 16 (a newer version exists), 0 (none) or
 * -1 (the check failed). It neither downloads nor installs.
 */
public class UpdateManager {
	private static final String URL = "http://app.video.example/update/";
	private final Activity activity;
	private final Handler handler;

	/** settings: the app's update settings, which this stand-in does not need. */
	public UpdateManager(Activity activity, Handler handler, Object settings) {
		this.activity = activity;
		this.handler = handler;
	}

	public void checkUpdate() {
		handler.obtainMessage(2, 256, 0).sendToTarget();
		new Thread() {
			@Override
			public void run() {
				int state;
				try {
					String mine = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
					state = compare(newest(), mine) > 0 ? 16 : 0;
				} catch (Exception e) {
					e.printStackTrace();
					state = -1;
				}
				handler.obtainMessage(2, state, 0).sendToTarget();
			}
		}.start();
	}

	/** The "version" of the endpoint's JSON answer. */
	private static String newest() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(URL).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			if (connection.getResponseCode() != 200)
				throw new java.io.IOException("update check answered " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0;)
				bytes.write(buffer, 0, n);
			return new JSONObject(bytes.toString("UTF-8")).getString("version");
		} finally {
			connection.disconnect();
		}
	}

	/** Compares dotted versions part by part as numbers ("1.10" is after "1.9"); a missing part counts as 0. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
			if (d != 0)
				return d;
		}
		return 0;
	}
}
