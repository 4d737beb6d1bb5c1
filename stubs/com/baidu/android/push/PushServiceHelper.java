package com.baidu.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in replacing the maker's push SDK, which belongs to a push service and is not rebuilt here.
 * It receives nothing: a(...) records its arguments and, on the first start, broadcasts the token
 * action with the given id, as the SDK does once it is bound; a() stops it.
 */
public class PushServiceHelper {
	private final Context context;
	private int protocolVersion;
	private String id, messageAction, tokenAction, appVersion;

	public PushServiceHelper(Context context) {
		this.context = context;
	}

	/** Starts push; the result is the push service's start mode. */
	public int a(int protocolVersion, String id, String messageAction, String tokenAction, String appVersion) {
		boolean first = this.tokenAction == null;
		this.protocolVersion = protocolVersion;
		this.id = id;
		this.messageAction = messageAction;
		this.tokenAction = tokenAction;
		this.appVersion = appVersion;
		if (first) {
			context.sendBroadcast(new Intent(tokenAction).setPackage(context.getPackageName()).putExtra("token", id));
		}
		return Service.START_STICKY;
	}

	/** Stops push. */
	public void a() {
		protocolVersion = 0;
		id = messageAction = tokenAction = appVersion = null;
	}
}
