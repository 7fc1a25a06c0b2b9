/*
 * Ignores every argument; the real banner is a ViewGroup.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view: an ad service is not rebuilt here. It is an empty
 * view that takes its size, unit id and request and serves no ad.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
