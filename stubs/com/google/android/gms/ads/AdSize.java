// Stand-in for the Google Mobile Ads service (no reachable registry serves it).
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Carries no size, unlike the real 320x50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
