/*
 * Stand-in for the Google Mobile Ads SDK (no ad network here): an interstitial whose load completes
 * later on the main thread, as a real one would, and which show() uses up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i(AdRequest.TAG, "interstitial " + adUnitId + " load, " + request);
		new Handler(Looper.getMainLooper()).post(() -> loaded = true);
	}

	public boolean isLoaded() {
		Log.i(AdRequest.TAG, "interstitial isLoaded " + loaded);
		return loaded;
	}

	public void show() {
		// Only logs; the real show() displays the ad.
		Log.i(AdRequest.TAG, "interstitial show");
		loaded = false;
	}
}
