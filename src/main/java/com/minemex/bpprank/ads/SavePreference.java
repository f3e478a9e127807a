package com.minemex.bpprank.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's settings in SharedPreferences, so they last across restarts.
 */
public class SavePreference {
	private static final String RATING_REQUEST = "RatingRequest";
	private SharedPreferences mPreferences;

	public SavePreference(Context context) {
		mPreferences = context.getSharedPreferences("bpprank", Context.MODE_PRIVATE);
	}

	/**
	 * True until SaveRatingRequest stores otherwise.
	 */
	public boolean getRatingRequest() {
		return mPreferences.getBoolean(RATING_REQUEST, true);
	}

	public void SaveRatingRequest(boolean request) {
		// commit writes synchronously and blocks the calling thread, so the value is stored before
		// this returns.
		mPreferences.edit().putBoolean(RATING_REQUEST, request).commit();
	}
}
