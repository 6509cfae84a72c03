/*
 * Keeps one delayed finish of the activity pending on the main looper while the device is on
 * battery. Each onActivity call drops the pending finish and posts a fresh one. Battery
 * broadcasts, received only between onResume and onPause, switch the count off while the device is
 * plugged in.
 */
package com.tallalix.zxing.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scanner after five idle minutes on battery, so the camera is not left running.
 * Each read restarts the count; pausing stops it.
 */
public class InactivityTimer {

	/**
	 * 5 * 60 * 1000 = 300000 ms.
	 */
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BroadcastReceiver powerStatusReceiver = new PowerStatusReceiver();
	private final Runnable finishActivity = new Runnable() {
		@Override
		public void run() {
			activity.finish();
		}
	};
	private boolean registered;
	/**
	 * Assumes battery until the first broadcast arrives, so the count runs from construction.
	 */
	private boolean onBattery = true;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public synchronized void onActivity() {
		handler.removeCallbacks(finishActivity);
		if (onBattery) {
			handler.postDelayed(finishActivity, INACTIVITY_DELAY_MS);
		}
	}

	public synchronized void onPause() {
		handler.removeCallbacks(finishActivity);
		if (registered) {
			activity.unregisterReceiver(powerStatusReceiver);
			registered = false;
		}
	}

	public synchronized void onResume() {
		if (!registered) {
			// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current plug state right
			// after registering.
			activity.registerReceiver(powerStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			registered = true;
		}
		onActivity();
	}

	public void shutdown() {
		// Same as pausing: it removes the pending finish and unregisters the receiver if it is
		// registered.
		onPause();
	}

	private final class PowerStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				// 0 means the device runs on battery.
				onBattery = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
				onActivity();
			}
		}
	}
}
