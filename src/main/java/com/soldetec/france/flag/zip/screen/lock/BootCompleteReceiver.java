/*
 * Restarts LockScreenService when this receiver fires, but only if the private settings file marks
 * the lock screen service as enabled; a missing flag reads as false, so the service stays off by
 * default.
 */
package com.soldetec.france.flag.zip.screen.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.soldetec.france.flag.zip.screen.lock.constants.Constants;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences(Constants.SETTING_PREFERENCE,
				Context.MODE_PRIVATE);
		boolean status = prefs.getBoolean(Constants.SETTING_LOCKSCREEN_SERVICE_STATUS, false);
		if (status) {
			context.startService(new Intent(context, LockScreenService.class));
		}
	}

}
