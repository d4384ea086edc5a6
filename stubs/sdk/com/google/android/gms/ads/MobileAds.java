/*
 * Stand-in for the ad SDK's MobileAds entry point, which can't be had here.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
	/** The app id given to initialize, or null before it. */
	public static String appId;

	private MobileAds() {
	}

	public static void initialize(Context context, String applicationId) {
		appId = applicationId;
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		// New on each call; the SDK returns one shared instance.
		return new RewardedVideoAd();
	}
}
