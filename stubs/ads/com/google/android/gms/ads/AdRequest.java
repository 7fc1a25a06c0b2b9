/*
 * build returns an empty request with no settings, unlike the real SDK.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' request: a generic request with nothing in it.
 */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
