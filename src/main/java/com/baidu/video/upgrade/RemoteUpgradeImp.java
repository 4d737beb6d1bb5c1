/*
 * Implements UpgradeListener with lifecycle hooks that do nothing, so setting a context, creating,
 * saving or destroying it has no effect.
 */
package com.baidu.video.upgrade;

import android.content.Context;

import unnamed.UpgradeListener;

/**
 * The registered upgrade service. Nothing in the app asks it for anything, so its lifecycle is empty.
 */
public class RemoteUpgradeImp implements UpgradeListener {
	public void setContext(Context context) {
	}

	public void onCreate() {
	}

	public void onDestory() {
	}

	public void onSave() {
	}
}
