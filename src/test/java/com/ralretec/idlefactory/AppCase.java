/*
 * Base for the app tests. It resets every static recorder and switch before each test so that
 * results don't leak between tests. It offers helpers to launch the activity, run it up to the
 * engine start, let pending work run and read recorded calls. Subclasses launch the app
 * themselves; the base launches nothing.
 */
package com.ralretec.idlefactory;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Purchases;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nativeengine.Device;
import nativeengine.Engine;

import org.fmod.FMOD;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts each test from a fresh device, with the stand-ins as a new install finds them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	ActivityController<mActivity> controller;
	mActivity activity;

	@Before
	public void freshDevice() {
		Engine.reset();
		InterstitialAd.requests.clear();
		InterstitialAd.loadError = null;
		InterstitialAd.shown = 0;
		RewardedVideoAd.requests.clear();
		RewardedVideoAd.loadError = null;
		// Every test starts with non-personalised consent.
		ConsentInformation.nonPersonalized = true;
		Purchases.catalogue.clear();
		Purchases.entitlements.clear();
		Purchases.completePurchases = false;
		FirebaseAnalytics.events.clear();
		FirebaseAnalytics.userProperties.clear();
		FMOD.open = false;
		// The interstitial failure count is static on the controller and would otherwise carry
		// over from the last test.
		InterstitialAdController.failureCount = 0;
	}

	@SuppressWarnings("unchecked")
	mActivity launch() throws Exception {
		// Device.launch returns a raw controller, hence the unchecked cast.
		controller = (ActivityController<mActivity>) Device.launch();
		activity = controller.get();
		return activity;
	}

	/** Launches the app and runs it up to the engine's start, the storage prompt granted. */
	mActivity launchEngine() throws Exception {
		launch();
		// The permission comes first and the surface second; AppTest shows that the reverse order
		// defers init to the next frame.
		Device.answerPermission(activity, true);
		Device.showSurface(activity);
		return activity;
	}

	static void idle() {
		Device.idle(Duration.ZERO);
	}

	/** The given parameter of each analytics event so far. */
	static List<String> logged(String param) {
		List<String> values = new ArrayList<>();
		FirebaseAnalytics.events.forEach(event -> values.add(event.getValue().getString(param)));
		return values;
	}

	static String last(String name) {
		List<String> calls = Engine.calls(name);
		// Returns null instead of throwing when the engine never received that call.
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}
}
