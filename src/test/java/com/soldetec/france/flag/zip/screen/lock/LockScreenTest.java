/*
 * Drives LockScreen under Robolectric. Each test builds a resumed activity, fakes zipper gestures
 * as touch events scaled to the zip view, and checks the background frame, clock, ads, sound, call
 * handling and lock service. Private fields are read by reflection, so renaming soundClick or the
 * stub's request field breaks these tests.
 */
package com.soldetec.france.flag.zip.screen.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.soldetec.france.flag.zip.screen.lock.constants.Constants;
import com.soldetec.france.flag.zip.screen.lock.utilities.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

// Real font metrics, so that the clock bitmap is sized to its text.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private LockScreen activity;
	private View zip;

	@Before
	public void open() {
		// The shadow player only prepares sources it has media info for, here 100 ms long with no
		// preparation delay, so the info must be added before setup() creates the activity.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ app.getPackageName() + "/" + R.raw.zip), new ShadowMediaPlayer.MediaInfo(100, 0));
		activity = Robolectric.buildActivity(LockScreen.class).setup().get();
		zip = activity.findViewById(R.id.zipImageView);
	}

	private void touch(int action, float x, float y) {
		// x and y are fractions of the view, e.g. 0.5 and 0.55 on a 400 by 1000 view touch (200,
		// 550).
		zip.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * zip.getWidth(), y * zip.getHeight(), 0));
	}

	private int frame() {
		// Gives the drawable resource ID the background was made from, which can be compared with
		// Utility.image_backg entries.
		return shadowOf(zip.getBackground()).getCreatedFromResId();
	}

	private Bitmap clock() {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivClock)).getDrawable()).getBitmap();
	}

	@Test
	public void opensWithClosedZipperBannerAndClock() {
		assertEquals(Utility.image_backg[0], frame());
		assertTrue(((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
		assertTrue(clock().getWidth() > 0);
	}

	@Test
	public void unzipShowsEachFrameThenUnlocksWithInterstitial() {
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.1f);
		for (int i = 0; i < 10; i++) {
			// Moves land at 0.05, 0.15 … 0.95 of the height, and the i-th must show frame i, so
			// each tenth of the height is one frame.
			touch(MotionEvent.ACTION_MOVE, 0.5f, (i + 0.5f) / 10);
			assertEquals(Utility.image_backg[i], frame());
		}
		// The stub keeps its last request privately; capturing it before release lets the test
		// tell a new load from the old one.
		Object shown = ReflectionHelpers.getField(activity.mInterstitialAd, "request");
		touch(MotionEvent.ACTION_UP, 0.5f, 0.95f);
		assertTrue(activity.isFinishing());
		assertTrue(activity.mInterstitialAd.isLoaded());
		assertNotSame(shown, ReflectionHelpers.getField(activity.mInterstitialAd, "request"));
	}

	@Test
	public void earlyReleaseSnapsBackAndTouchOutsidePullIsIgnored() {
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.1f);
		touch(MotionEvent.ACTION_MOVE, 0.5f, 0.55f);
		// 0.55 of the height falls in the sixth tenth, so frame 5.
		assertEquals(Utility.image_backg[5], frame());
		touch(MotionEvent.ACTION_UP, 0.5f, 0.55f);
		assertEquals(Utility.image_backg[0], frame());
		assertFalse(activity.isFinishing());

		// A drag starting at 0.1 across, off the centre line the first gesture used, must not move
		// the zipper.
		touch(MotionEvent.ACTION_DOWN, 0.1f, 0.1f);
		touch(MotionEvent.ACTION_MOVE, 0.5f, 0.55f);
		assertEquals(Utility.image_backg[0], frame());
	}

	@Test
	public void clickSoundFollowsSoundFlag() {
		// Read by reflection, so renaming the activity's field breaks this test.
		MediaPlayer click = ReflectionHelpers.getField(activity, "soundClick");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// This literal mirrors PreferenceData.SOUND_FLAG, which is package-private there.
		prefs.edit().putBoolean("sound_flag", false).commit();
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.1f);
		touch(MotionEvent.ACTION_MOVE, 0.5f, 0.25f);
		assertFalse(click.isPlaying());
		// With the key cleared, the flag defaults to true, so the next step plays.
		prefs.edit().clear().commit();
		touch(MotionEvent.ACTION_MOVE, 0.5f, 0.35f);
		assertTrue(click.isPlaying());
		activity.onDestroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
	}

	@Test
	public void timeTickRedrawsClockOnlyWhileResumed() {
		Bitmap before = clock();
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Idling the main looper delivers the queued broadcast before the check.
		shadowOf(Looper.getMainLooper()).idle();
		// Each redraw sets a new bitmap object, so identity shows the receiver ran.
		assertNotSame(before, clock());
		activity.onPause();
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
	}

	@Test
	public void offHookCallFinishesButBackDoesNot() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		// Setting the shadow's call state notifies registered listeners at once, so an off-hook
		// call finishes the activity.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(activity.isFinishing());
		activity.onDestroy();
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(activity.getSystemService(TelephonyManager.class)).getEventFlags());
	}

	@Test
	public void openingArmsServiceThatLocksOnScreenOff() {
		// Building the activity must have issued a startService call for LockScreenService;
		// getNextStartedService takes that intent off the queue.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
		// Robolectric builds the service itself, so onCreate runs here and registers the
		// screen-off receiver.
		Robolectric.buildService(LockScreenService.class, service).create().startCommand(0, 1);
		assertTrue(app.getSharedPreferences(Constants.SETTING_PREFERENCE, 0)
				.getBoolean(Constants.SETTING_LOCKSCREEN_SERVICE_STATUS, false));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreen.class.getName(), lock.getComponent().getClassName());
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
