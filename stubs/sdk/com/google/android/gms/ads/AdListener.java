/*
 * Stand-in for the ad SDK's ad listener, which can't be had here.
 */
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdOpened and onAdLeftApplication, absent here.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
