/*
 * Checks the app's broadcast receivers by sending each action and idling the main looper so
 * delivery happens before the asserts. Power actions must write the battery flag, and boot must
 * start LockScreenService only once its started flag is saved.
 */
package com.soldetec.france.flag.zip.screen.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.soldetec.france.flag.zip.screen.lock.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void send(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void powerActionsStoreBatteryFlag() {
		send(Intent.ACTION_POWER_CONNECTED);
		// The default of false means only a stored true passes; the next check defaults to true
		// for the same reason.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("battery", false));
		send(Intent.ACTION_POWER_DISCONNECTED);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("battery", true));
	}

	@Test
	public void bootStartsServiceOnlyWhenStatusSaved() {
		send(Intent.ACTION_BOOT_COMPLETED);
		// Fresh preferences hold no started flag, so boot must start nothing.
		assertNull(shadowOf(app).getNextStartedService());
		app.getSharedPreferences(Constants.SETTING_PREFERENCE, 0).edit()
				.putBoolean(Constants.SETTING_LOCKSCREEN_SERVICE_STATUS, true).commit();
		send(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
