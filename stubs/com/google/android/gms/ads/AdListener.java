// Stand-in for the Google Mobile Ads service (no reachable registry serves it).
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
