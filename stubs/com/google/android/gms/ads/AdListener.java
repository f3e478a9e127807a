/*
 * Stand-in for Google Mobile Ads' AdListener, which can't be had here: it only lets the app's code
 * run.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
