/*
 * Reads and writes flags in the default shared preferences, a file separate from the settings file
 * named in Constants.
 */
package com.soldetec.france.flag.zip.screen.lock.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceData {

	static final String SOUND_FLAG = "sound_flag";
	static final String BATTERY = "battery";

	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getSoundFlag(Context context) {
		// A missing key reads as true, so clearing the preferences turns sound back on.
		return getPreferences(context).getBoolean(SOUND_FLAG, true);
	}

	public static void setBattery(Context context, boolean value) {
		getPreferences(context).edit().putBoolean(BATTERY, value).commit();
	}
}
