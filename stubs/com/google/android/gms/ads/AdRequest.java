/*
 * Stand-in for Google Mobile Ads' AdRequest, which can't be had here: it only lets the app's code
 * run and carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
