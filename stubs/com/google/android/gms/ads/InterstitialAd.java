// Stand-in for the Google Mobile Ads service (no reachable registry serves it): a request loads at
// once, and showing the ad closes it as a user would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener adListener;
	private AdRequest request;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public boolean isLoaded() {
		return request != null;
	}

	/**
	 * Closes even when nothing is loaded; the real ad then shows nothing.
	 */
	public void show() {
		request = null;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
