/*
 * Stand-in for the ad SDK's interstitial ad, which can't be had here. No network: each load is
 * kept in requests and answered later on the main looper, loaded, or failed with loadError when a
 * test sets it. Showing a loaded ad closes it at once and leaves it not loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialAd {
	public static final List<AdRequest> requests = new ArrayList<>();
	/** Null answers loads as loaded; an error code makes them fail. */
	public static Integer loadError = null;
	public static int shown = 0;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener;
	private boolean loaded = false;

	/**
	 * The context is ignored.
	 */
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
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
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(error);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			shown++;
			if (listener != null) {
				// Only onAdClosed runs; the SDK also calls onAdOpened, and it closes the ad when
				// the user dismisses it.
				listener.onAdClosed();
			}
		}
	}
}
