package com.ralretec.idlefactory;

import android.content.Context;
import android.os.Bundle;

import app.settings.AppSettings;

import v0.c_2;
import v0.e_2;
import v0.l_2;

/**
 * Keeps requesting interstitial loads: once at construction, again in f(), and once more after a
 * failed load until k() or show() resets the counter.
 */
public class InterstitialAdController {

	public String npaSetting = "0";
	public Context context;
	public mActivity activity = null;
	private AdCallback listener = null;
	private l_2 interstitial;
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
		interstitial = new l_2(context);
		interstitial.f(AppSettings.getInstance().adUnitId);

		interstitial.d(new c_2() {
			@Override
			public void f() {
				Bundle extras = new Bundle();
				// npaSetting is read each time a request is built, so a change affects only later
				// loads.
				extras.putString("npa", npaSetting);

				e_2 adRequest = new e_2.a_2()
						.b(com.google.ads.mediation.admob.AdMobAdapter.class, extras).c(keyword1).c(keyword2).c(keyword3).d();
				interstitial.c(adRequest);
			}

			@Override
			public void g(int errorCode) {
				
				// Only the first failure after a reset reloads. At count 0 it retries; at 1 or
				// more it does not, until k() or show() sets the count back to 0.
				if(failureCount<=0){
					Bundle extras = new Bundle();
					extras.putString("npa", npaSetting);
	
					e_2 adRequest = new e_2.a_2()
							.b(com.google.ads.mediation.admob.AdMobAdapter.class, extras).c(keyword1).c(keyword2).c(keyword3).d();
					
					interstitial.c(adRequest);
				}
				failureCount++;
			}
			@Override
			public void k() {
				failureCount = 0;
			}
		});

		// This first load always sends the initializer value "0", because npaSetting cannot be
		// changed before the constructor returns.
		Bundle extras = new Bundle();
		extras.putString("npa", npaSetting);

		e_2 adRequest = new e_2.a_2()
				.b(com.google.ads.mediation.admob.AdMobAdapter.class, extras).c(keyword1).c(keyword2).c(keyword3).d();
		interstitial.c(adRequest);

	}

	/**
	 * Resets the retry count. If b() is true, the ad is shown and onAdShown is reported. Otherwise
	 * a load starts, and onAdNotReady is reported unless onlyLoad is set.
	 */
	public void show(boolean onlyLoad) {
		failureCount=0;
		if (interstitial.b()) {
			interstitial.i();
			notifyAdShown();
		} else {
			Bundle extras = new Bundle();
			extras.putString("npa", npaSetting);

			e_2 adRequest = new e_2.a_2()
					.b(com.google.ads.mediation.admob.AdMobAdapter.class, extras).c(keyword1).c(keyword2).c(keyword3).d();
			interstitial.c(adRequest);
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
