/*
 * SMART_BANNER carries no width or height here, unlike the real size.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner size: only the size that the app asks for.
 */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
