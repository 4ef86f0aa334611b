/*
 * Settings file name and the key of LockScreenService's started flag.
 */
package com.soldetec.france.flag.zip.screen.lock.constants;

public class Constants {

	public static final String SETTING_PREFERENCE = "setting_preference";
	public static final String SETTING_LOCKSCREEN_SERVICE_STATUS = "lockscreen_service_status";
}
