/*
 * Stand-in for StartApp's ad SDK, which can't be had here: it only lets the app's code run and
 * shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}
}
