/*
 * Shows a full-screen zipper lock screen that the user opens by dragging the zipper pull down the
 * middle of the image. Touch events choose one of ten zipper frames from Utility.image_backg by
 * finger height. Releasing after the last frame shows an interstitial ad if one has loaded and
 * closes the screen, while releasing earlier snaps back to the first frame. A banner ad, a digital
 * clock refreshed by a time-tick receiver while resumed, and a call-state listener that closes the
 * screen on an off-hook call share the activity's lifetime. onCreate also starts
 * LockScreenService.
 */
package com.soldetec.france.flag.zip.screen.lock;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldetec.france.flag.zip.screen.lock.preferences.PreferenceData;
import com.soldetec.france.flag.zip.screen.lock.utilities.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LockScreen extends Activity {

	private MediaPlayer soundClick;
	private TimeChangeReceiver receiver;
	private ImageView zipImageView;
	/**
	 * Holds the shown frame plus one, as set by setImage; 10 means the last frame was reached, and
	 * 0 is the value after a release.
	 */
	private int frameNumber = 0;
	/**
	 * True only while the current gesture began on the pull; ACTION_MOVE ignores drags that
	 * started anywhere else.
	 */
	private boolean isDownFromStart = false;
	private AdView adview;
	private LinearLayout adLayout;
	InterstitialAd mInterstitialAd;
	private int mScreenHeight;
	private int mScreenWidth;
	private int mStartWidthRange;
	private int mEndWidthRange;
	private StateListener phoneStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_lock_screen);
		
		  // Create the banner ad view.
		adLayout=findViewById(R.id.adLayout);
		adview = new AdView(this);

		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout.addView(adview);

		AdRequest adRequest = new AdRequest.Builder().build(); 
		adview.loadAd(adRequest);

		     // Create the interstitial.
		   mInterstitialAd = new InterstitialAd(this);
		  mInterstitialAd.setAdUnitId(getString(R.string.interadMobId));

		     // Begin loading your interstitial.
		  requestNewInterstitial();
		  mInterstitialAd.setAdListener(new AdListener() {
		         @Override
		         public void onAdClosed() {
		             // Load the next interstitial.
		             requestNewInterstitial();
		             super.onAdClosed();
		         }
		     });
		// click sound for the zipper
		soundClick = MediaPlayer.create(this, R.raw.zip);

		initDigitalClock();

		zipImageView = findViewById(R.id.zipImageView);
		zipImageView.setBackgroundResource(Utility.image_backg[0]);
		new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				zipImageView.setBackgroundResource(Utility.image_backg[msg.arg1]);
				frameNumber = msg.arg1;
				return false;
			}
		});

		zipImageView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mScreenHeight = zipImageView.getHeight();
				mScreenWidth = zipImageView.getWidth();
				// These bounds mark the middle fifth of the width: for a 500 px wide view, 200 to
				// 300 px. The same band gates both the starting touch and every later move.
				mStartWidthRange = mScreenWidth / 5 * 2;
				mEndWidthRange = mScreenWidth / 5 * 3;

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Log.e("event.getX()", "" + event.getX()
							+ "mStartWidthRange" + mStartWidthRange
							+ "mEndWidthRange" + mEndWidthRange);

					// the drag must start at the zipper pull in the top middle area
					if (event.getY() < mScreenHeight / 6
							&& event.getX() > mStartWidthRange
							&& event.getX() < mEndWidthRange) {
						isDownFromStart = true;
					} else {
						isDownFromStart = false;
					}
					break;
				case MotionEvent.ACTION_UP:
					// Only setImage(9) sets frameNumber to 10, so the screen unlocks only when the
					// last in-band move landed in the bottom tenth of the view.
					if (frameNumber >= 10) {
						frameNumber =0;
						isDownFromStart = true;
						// If no interstitial has loaded yet, the screen closes without showing
						// one.
						if (mInterstitialAd.isLoaded()) {
					           mInterstitialAd.show();
					       }

						finish();
					} else {
						// Resets the zipper to the closed frame; setImage(0) then leaves
						// frameNumber at 1, still below the unlock threshold.
						frameNumber = 0;
						setImage(0);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (isDownFromStart) {
						if (event.getX() > mStartWidthRange
								&& event.getX() < mEndWidthRange
								&& isDownFromStart) {
							if (PreferenceData.getSoundFlag(
									getApplicationContext())
									&& !soundClick.isPlaying())
								soundClick.start();
							// Maps the finger height to a frame in tenths: for a 1000 px view, y =
							// 350 gives 350 / 100 = 3, so frame 3 is shown. A y at or past the
							// bottom gives 10 or more, which setImage ignores.
							int index = (int) (event.getY() / (mScreenHeight / 10));
							setImage(index);
						}
					}

					break;

				default:
					break;
				}
				return true;
			}
		});
		phoneStateListener = new StateListener();
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		// Arms the lock: the service brings this screen back whenever the screen turns off.
		startService(new Intent(this, LockScreenService.class));
	}

	/**
	 * Shows frame index from Utility.image_backg and stores index + 1 in frameNumber; an index
	 * outside 0 to 9 changes nothing.
	 */
	private void setImage(int index) {
		switch (index) {
		case 0:
			zipImageView.setBackgroundResource(Utility.image_backg[0]);
			frameNumber = 1;
			break;
		case 1:
			zipImageView
					.setBackgroundResource(Utility.image_backg[1]);
			frameNumber = 2;
			break;
		case 2:
			zipImageView
					.setBackgroundResource(Utility.image_backg[2]);
			frameNumber = 3;
			break;
		case 3:
			zipImageView
					.setBackgroundResource(Utility.image_backg[3]);
			frameNumber = 4;
			break;
		case 4:
			zipImageView
					.setBackgroundResource(Utility.image_backg[4]);
			frameNumber = 5;
			break;
		case 5:
			zipImageView
					.setBackgroundResource(Utility.image_backg[5]);
			frameNumber = 6;
			break;
		case 6:
			zipImageView
					.setBackgroundResource(Utility.image_backg[6]);
			frameNumber = 7;
			break;
		case 7:
			zipImageView
					.setBackgroundResource(Utility.image_backg[7]);
			frameNumber = 8;
			break;
		case 8:
			zipImageView
					.setBackgroundResource(Utility.image_backg[8]);
			frameNumber = 9;
			break;
		case 9:
			zipImageView
					.setBackgroundResource(Utility.image_backg[9]);
			frameNumber = 10;
			break;

		default:
			break;
		}

	}

	private void initDigitalClock() {
		ImageView ivClock = findViewById(R.id.ivClock);
		LargeClockPainter lcp = new LargeClockPainter(getApplicationContext());
		ivClock.setImageBitmap(lcp.draw(this));
		// The receiver is registered in onResume and unregistered in onPause, so the clock only
		// updates while this screen is in the foreground.
		receiver = new TimeChangeReceiver(ivClock);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(receiver,
				new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receiver);
	}

	/**
	 * Stops the call-state callbacks registered in onCreate and frees the zipper sound; soundClick
	 * must not be used after this.
	 */
	@Override
	protected void onDestroy() {
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		soundClick.release();
		super.onDestroy();
	}

	/**
	 * Closes the lock screen when a call goes off-hook, whether answered or dialled, so the call
	 * screen is not covered.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches the superclass handler, so the default back behaviour does not run
		// for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Loads a fresh interstitial. It is called at creation and after each close, so an ad may be
	 * ready for the next unlock.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
		        .addTestDevice("YOUR_DEVICE_HASH")
		        .build();

		mInterstitialAd.loadAd(adRequest);
		}
}
