/*
 * Redraws the given ImageView with a new time bitmap on every broadcast it gets, building a fresh
 * painter each time.
 */
package com.soldetec.france.flag.zip.screen.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

public class TimeChangeReceiver extends BroadcastReceiver {

	private final ImageView ivClock;

	public TimeChangeReceiver(ImageView ivClock) {
		this.ivClock = ivClock;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ivClock.setImageBitmap(new LargeClockPainter(context).draw(context));
	}
}
