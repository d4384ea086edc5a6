/*
 * Stand-in for the ad SDK's rewarded video ad, which can't be had here. No network: each load is
 * kept in requests and answered later on the main looper, loaded, or failed with loadError when a
 * test sets it. Showing a loaded ad runs opened, started, completed, rewarded and closed, and
 * leaves it not loaded.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class RewardedVideoAd {
	public static final List<AdRequest> requests = new ArrayList<>();
	/** Null answers loads as loaded; an error code makes them fail. */
	public static Integer loadError = null;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener listener;
	private boolean loaded = false;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		request.adUnitId = adUnitId;
		requests.add(request);
		final Integer error = loadError;
		handler.post(new Runnable() {
			public void run() {
				loaded = error == null;
				if (listener == null) {
					return;
				}
				if (error == null) {
					listener.onRewardedVideoAdLoaded();
				} else {
					listener.onRewardedVideoAdFailedToLoad(error);
				}
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		// These all run at once inside show(), while the SDK calls them as the video plays and is
		// closed. onRewardedVideoAdLeftApplication never runs here.
		if (listener != null) {
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewardedVideoCompleted();
			listener.onRewarded(new RewardItem() {
			});
			listener.onRewardedVideoAdClosed();
		}
	}
}
