/*
 * Every argument is ignored; show never displays anything.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial: an ad service is not rebuilt here. A load never
 * finishes, so isLoaded stays false and there is never an ad to show.
 */
public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
