/*
 * Keeps a screen-off receiver registered for as long as the service lives, and brings LockScreen
 * up in a new task each time the screen goes off. Creating the service also stores a started flag
 * in the settings file.
 */
package com.soldetec.france.flag.zip.screen.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.soldetec.france.flag.zip.screen.lock.constants.Constants;

public class LockScreenService extends Service {

	// ACTION_SCREEN_OFF reaches only receivers registered in code.
	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The activity is started from a service rather than an activity, so the intent needs
			// FLAG_ACTIVITY_NEW_TASK.
			startActivity(new Intent(context, LockScreen.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		// BootCompleteReceiver restarts the service after a reboot while this reads true.
		getSharedPreferences(Constants.SETTING_PREFERENCE, MODE_PRIVATE).edit()
				.putBoolean(Constants.SETTING_LOCKSCREEN_SERVICE_STATUS, true).commit();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets the system recreate the service after killing it, and onCreate then
		// registers the receiver again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
