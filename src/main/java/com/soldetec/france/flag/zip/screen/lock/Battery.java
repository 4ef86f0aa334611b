/*
 * Records whether external power is attached. Each power-connected or power-disconnected broadcast
 * writes true or false through PreferenceData.setBattery, so other code can read the charging
 * state later.
 */
package com.soldetec.france.flag.zip.screen.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soldetec.france.flag.zip.screen.lock.preferences.PreferenceData;

public class Battery extends BroadcastReceiver {

	String action;
	SharedPreferences preferences;

	@Override
	public void onReceive(Context context, Intent intent) {

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		action = intent.getAction();
		// Any other action fails both checks and leaves the stored flag unchanged.
		if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
			PreferenceData.setBattery(context, true);
		}
		if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
			PreferenceData.setBattery(context, false);
		}
	}
}
