package com.ralretec.idlefactory;

import android.content.Context;
import android.os.Bundle;

import app.settings.AppSettings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps requesting interstitial loads: once at construction, again in onAdClosed(), and once more
 * after a failed load until onAdLoaded() or show() resets the counter.
 */
public class InterstitialAdController {

	public String npaSetting = "0";
	public Context context;
	public mActivity activity = null;
	private AdCallback listener = null;
	private InterstitialAd interstitial;
	/**
	 * Keywords are read from AppSettings once, when the controller is created.
	 */
	private String keyword1 = AppSettings.getInstance().adKeyword1;
	private String keyword2 = AppSettings.getInstance().adKeyword2;
	private String keyword3 = AppSettings.getInstance().adKeyword3;
	
	/**
	 * Static, so all controllers share one retry count. A value of 0 means the next failure still
	 * retries.
	 */
	public static int failureCount=0;
	public InterstitialAdController(Context context, mActivity act,
			AdCallback listener) {
		this.context = context;
		activity = act;
		this.listener = listener;
		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId(AppSettings.getInstance().adUnitId);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Bundle extras = new Bundle();
				// npaSetting is read each time a request is built, so a change affects only later
				// loads.
				extras.putString("npa", npaSetting);

				AdRequest adRequest = new AdRequest.Builder()
						.addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras).addKeyword(keyword1).addKeyword(keyword2).addKeyword(keyword3).build();
				interstitial.loadAd(adRequest);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				
				// Only the first failure after a reset reloads. At count 0 it retries; at 1 or
				// more it does not, until onAdLoaded() or show() sets the count back to 0.
				if(failureCount<=0){
					Bundle extras = new Bundle();
					extras.putString("npa", npaSetting);
	
					AdRequest adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras).addKeyword(keyword1).addKeyword(keyword2).addKeyword(keyword3).build();
					
					interstitial.loadAd(adRequest);
				}
				failureCount++;
			}
			@Override
			public void onAdLoaded() {
				failureCount = 0;
			}
		});

		// This first load always sends the initializer value "0", because npaSetting cannot be
		// changed before the constructor returns.
		Bundle extras = new Bundle();
		extras.putString("npa", npaSetting);

		AdRequest adRequest = new AdRequest.Builder()
				.addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras).addKeyword(keyword1).addKeyword(keyword2).addKeyword(keyword3).build();
		interstitial.loadAd(adRequest);

	}

	/**
	 * Resets the retry count. If an ad is loaded, it is shown and onAdShown is reported. Otherwise
	 * a load starts, and onAdNotReady is reported unless onlyLoad is set.
	 */
	public void show(boolean onlyLoad) {
		failureCount=0;
		if (interstitial.isLoaded()) {
			interstitial.show();
			notifyAdShown();
		} else {
			Bundle extras = new Bundle();
			extras.putString("npa", npaSetting);

			AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras).addKeyword(keyword1).addKeyword(keyword2).addKeyword(keyword3).build();
			interstitial.loadAd(adRequest);
			if (!onlyLoad)
				notifyAdNotReady();
		}
	}

	/**
	 * Listener exceptions are caught and printed so they never reach the caller.
	 */
	public void notifyAdNotReady() {
		try {
			if (listener != null)
				listener.onAdNotReady();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void notifyAdShown() {
		try {
			if (listener != null)
				listener.onAdShown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public interface AdCallback {
		void onAdNotReady();
		void onAdShown();
	}
}
