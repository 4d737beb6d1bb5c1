/*
 * register must be called before any other method. It keeps the application context, subscribes a
 * NetStateReceiver to connectivity broadcasts, registers the lifecycle callbacks and records the
 * starting state. onStateChanged recomputes the state and publishes the old and new values when
 * they differ. detect classifies the network for a caller, and on ePrompt shows a dialog on the
 * activity tracked through onActivityResumed and onActivityPaused. The dialog's listeners get both
 * the handler and the caller's callback.
 */
package com.baidu.video.detect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.baidu.mv.R;
import com.baidu.video.event.EventId;

import unnamed.DetectConfirmListener;
import unnamed.EventBus;
import unnamed.NetStateReceiver;
import unnamed.NetUsableEvent;
import unnamed.NoNetListener;
import unnamed.PlayMusicListener;

/**
 * Watches connectivity, publishes eNetStateChanged when the usable state changes and, before mobile
 * data is used, asks the user on the resumed activity.
 */
public final class NetworkHandler implements Application.ActivityLifecycleCallbacks {
	/** Answered yes to the mobile-data prompt during this run. */
	static boolean mobileAllowed = false;

	Context context;
	NetStateReceiver receiver;
	/** The 3G prompt is on. */
	boolean netDetect = true;
	/**
	 * State last published, or the value seen at register.
	 */
	NetUsable last;
	Activity activity;

	public void register(Context ctx) {
		// The application context is kept; the casts to Application in register and unregister
		// depend on it.
		context = ctx.getApplicationContext();
		receiver = new NetStateReceiver(this);
		context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		((Application) context).registerActivityLifecycleCallbacks(this);
		last = getNetUsable();
	}

	public void unregister() {
		context.unregisterReceiver(receiver);
		((Application) context).unregisterActivityLifecycleCallbacks(this);
	}

	public NetUsable getNetUsable() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as eDisable.
		if (info == null || !info.isConnected()) {
			return NetUsable.eDisable;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Mobile data asks first only while the prompt setting is on and the user has not said
			// yes during this run; otherwise it is as usable as any other network.
			return netDetect && !mobileAllowed ? NetUsable.ePrompt : NetUsable.eEnable;
		}
		return NetUsable.eEnable;
	}

	/**
	 * The 3G-prompt flag that setNetDetect writes (the settings box shows it).
	 */
	public boolean isConnected() {
		return netDetect;
	}

	public void setNetDetect(boolean b) {
		netDetect = b;
	}

	public static void setMobileNetworkAllowed(boolean b) {
		mobileAllowed = b;
	}

	public static void onStateChanged(NetworkHandler h) {
		NetUsable cur = h.getNetUsable();
		// Publishes only on a change; for example, losing Wi-Fi to mobile data gives eEnable to
		// ePrompt. last is updated either way.
		if (cur != h.last) {
			EventBus.getInstance().publish(EventId.eNetStateChanged, new NetUsableEvent(h.last, cur));
		}
		h.last = cur;
	}

	public void detect(FilterCallback cb) {
		NetUsable usable = getNetUsable();
		if (usable == NetUsable.eEnable) {
			cb.onPassed();
		} else if (usable == NetUsable.ePrompt && activity != null) {
			new AlertDialog.Builder(activity).setTitle(R.string.exit_dialog_title)
					.setMessage(R.string.dialog_3g_message)
					.setPositiveButton(R.string.ok, new DetectConfirmListener(this, cb))
					.setNeutralButton(R.string.play_music, new PlayMusicListener(this, cb))
					.setNegativeButton(R.string.cancel, new NoNetListener(this, cb)).setCancelable(false).show();
		} else {
			cb.onPromptReturn(FilterCallback.DetectPromptReturn.eNoNetAvailable);
		}
	}

	public void onActivityResumed(Activity a) {
		activity = a;
	}

	public void onActivityPaused(Activity a) {
		// Clears the field only if the paused activity is the tracked one, so a late pause of an
		// old activity does not drop one that has already resumed.
		if (activity == a) {
			activity = null;
		}
	}

	public void onActivityCreated(Activity a, Bundle b) {
	}

	public void onActivityStarted(Activity a) {
	}

	public void onActivityStopped(Activity a) {
	}

	public void onActivitySaveInstanceState(Activity a, Bundle b) {
	}

	public void onActivityDestroyed(Activity a) {
	}
}
