/*
 * Maps each zipper step to its drawable; the tests compare these entries against the lock screen's
 * background as the pull deepens.
 */
package com.soldetec.france.flag.zip.screen.lock.utilities;

import com.soldetec.france.flag.zip.screen.lock.R;

public class Utility {

	// The zipper frames, from closed (0) to fully open (9).
	public static final int[] image_backg = { R.drawable.frame0, R.drawable.frame1,
			R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
			R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9 };
}
