/*
 * Keeps three static counters that start at zero. onAdLoaded and trackBannerLoaded both add to
 * bannersLoaded, and onAdClicked and trackBannerClicked both add to bannersClicked.
 */
package com.ralvevo.eylca.ui;

/**
 * Counts the ad events of this run.
 */
public class AdHelper {

	static int bannersLoaded, bannersClicked, interstitialsShown;

	public static void onAdLoaded() { bannersLoaded++; }
	public static void onAdClicked() { bannersClicked++; }
	public static void trackBannerLoaded() { bannersLoaded++; }
	public static void trackBannerClicked() { bannersClicked++; }
	public static void trackInterstitialShown() { interstitialsShown++; }
}
