/*
 * Tests the interstitial and rewarded ad flows against ad classes whose static fields record
 * requests, set load errors and count shows. Each test launches the app through AppCase and makes
 * an engine-side request. It then lets the main looper run and checks requests, shows, analytics
 * and the reward calls sent to the engine.
 */
package com.ralretec.idlefactory;

import static org.junit.Assert.assertEquals;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nativeengine.Engine;

import org.junit.Test;

public class AdsTest extends AppCase {

	private static String npa(List<AdRequest> requests) {
		// This is the npa network extra of the latest request; under AdMob's convention "1" asks
		// for non-personalised ads.
		return requests.get(requests.size() - 1).networkExtras.get(AdMobAdapter.class).getString("npa");
	}

	@Test
	public void showAdsShowsALoadedInterstitialAndLoadsTheNext() throws Exception {
		launch();
		activity.ShowAds();
		idle();
		assertEquals(1, InterstitialAd.shown);
		// Event 0 is app_start, so show_ads is the second logged event.
		assertEquals("show_ads", FirebaseAnalytics.events.get(1).getValue().getString(FirebaseAnalytics.Param.ITEM_NAME));
		// closed: the next one is loaded; shown: RewardAdManager preloads one more
		assertEquals(3, InterstitialAd.requests.size());
	}

	@Test
	public void aFailedInterstitialLoadRetriesOnceUntilShowOrASuccessResetsTheCount() throws Exception {
		InterstitialAd.loadError = 3;
		launch();
		// The launch makes one initial load, and the failure adds one retry.
		assertEquals(2, InterstitialAd.requests.size());
		activity.ShowAds();
		idle();
		assertEquals(0, InterstitialAd.shown);
		// Showing with nothing loaded adds another load and its single retry, which is two more
		// requests for a total of 4.
		assertEquals(4, InterstitialAd.requests.size());
		InterstitialAd.loadError = null;
		launch();
		// A successful load resets the static count, which AppCase also clears before each test.
		assertEquals(0, InterstitialAdController.failureCount);
	}

	@Test
	public void onlyLoadDoesNotReportNotReady() throws Exception {
		launch();
		List<String> reports = new ArrayList<>();
		InterstitialAdController controller = new InterstitialAdController(activity, activity,
				new InterstitialAdController.AdCallback() {
					public void onAdNotReady() {
						reports.add("not ready");
					}

					public void onAdShown() {
						reports.add("shown");
					}
				});
		// show(true) with nothing loaded reports nothing, while show(false) reports not ready;
		// after idling, show(true) shows the loaded ad.
		controller.show(true);
		assertEquals(Arrays.asList(), reports);
		controller.show(false);
		assertEquals(Arrays.asList("not ready"), reports);
		idle();
		controller.show(true);
		assertEquals(Arrays.asList("not ready", "shown"), reports);
	}

	@Test
	public void rewardedAdRewardsTheIndexItWasShownFor() throws Exception {
		launch();
		activity.ShowRewardAds(2);
		idle();
		// The requested index 2 appears only in the fourth call, and every other call carries -1
		// as its first argument.
		assertEquals(Arrays.asList("nativeRewardAds(-1, 1)", "nativeRewardAds(-1, -1)", "nativeRewardAds(-1, -1)",
				"nativeRewardAds(2, -1)", "nativeRewardAds(-1, 0)", "nativeRewardAds(-1, 1)"), Engine.calls("nativeRewardAds"));
	}

	@Test
	public void rewardedLoadsStopAfterFiveFailuresInARowCountedFromTheLastLoad() throws Exception {
		launch();
		RewardedVideoAd.loadError = 3;
		activity.ShowRewardAds(1);
		idle();
		// The launch load succeeded before loadError was set. The show then leads to five failing
		// loads before loading stops, for 6 requests in all.
		assertEquals(6, RewardedVideoAd.requests.size());
		// After giving up, the last report sent to the engine is (-1, 0).
		assertEquals("nativeRewardAds(-1, 0)", last("nativeRewardAds"));
	}

	@Test
	public void theRewardedControllerReportsTheIndexItShowedTheAdFor() throws Exception {
		launch();
		List<String> events = new ArrayList<>();
		RewardAdController controller = new RewardAdController(activity, activity, (mode, amount) -> events.add(mode + "," + amount));
		idle();
		controller.show(3);
		assertEquals(Arrays.asList("-1,1", "-1,-1", "-1,-1", "3,-1", "-1,0"), events);
	}

	@Test
	public void rewardEventsTakeTheRequestedIndexAndAreDroppedWithoutAnActivity() throws Exception {
		launch();
		// With no index set, onReward sends -1 in place of the 4 it was given.
		mActivity.gameBridge.onReward(4, 7);
		assertEquals("nativeRewardAds(-1, 7)", last("nativeRewardAds"));
		mActivity.gameBridge.setRewardIndex(5);
		// setRewardIndex replaces the first argument, so the 4 becomes 5.
		mActivity.gameBridge.onReward(4, -1);
		assertEquals("nativeRewardAds(5, -1)", last("nativeRewardAds"));
		int sent = Engine.calls.size();
		// With mActivity.activity null, the reward event is dropped and the engine gets no new
		// call.
		mActivity.activity = null;
		mActivity.gameBridge.onReward(-1, 1);
		assertEquals(sent, Engine.calls.size());
	}

	@Test
	public void consentSwitchesLaterRequestsOfBothControllers() throws Exception {
		launch();
		// The first request goes out with npa 0 even though consent defaults to non-personalised
		// here; requests made after consent is read carry 1.
		assertEquals("0", npa(InterstitialAd.requests));
		activity.ShowAds();
		activity.ShowRewardAds(0);
		idle();
		assertEquals("1", npa(InterstitialAd.requests));
		assertEquals("1", npa(RewardedVideoAd.requests));

		// Personalised consent switches the next launch's later requests back to 0.
		ConsentInformation.nonPersonalized = false;
		launch();
		activity.ShowAds();
		idle();
		assertEquals("0", npa(InterstitialAd.requests));
	}
}
