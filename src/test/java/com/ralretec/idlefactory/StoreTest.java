/*
 * Checks what the activity's store, tracker and log calls pass on to the engine and to analytics.
 * Each test first fills the store's test doubles: products in Purchases.catalogue, entitlements in
 * Purchases.entitlements, and the completePurchases switch. It then launches, drives the activity
 * through its public methods and calls idle(). Last, it reads what was recorded: Engine.calls for
 * the native calls, and FirebaseAnalytics.events and userProperties for analytics. A consumed
 * purchase shows up only with completePurchases true, after launchEngine(), and for a product in
 * the catalogue.
 */
package com.ralretec.idlefactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.StoreProduct;

import java.util.Arrays;
import java.util.Map;

import nativeengine.Device;
import nativeengine.Engine;

import org.junit.Test;

public class StoreTest extends AppCase {
	/**
	 * The SKU list the engine gets has five product ids and then sixteen nulls, twenty-one slots
	 * in all. That is the same length as the price list checked in pricesLineUpWithTheirSkus.
	 */
	static final String SKUS = "[packageinapp1, packageinapp2, packageinapp3, packageinapp4, packageinapp5"
			+ ", null".repeat(16) + "]";

	@Test
	public void purchasesReachTheEngineOnceCompleted() throws Exception {
		Purchases.catalogue.add(new StoreProduct("packageinapp1", "4.99", "USD"));
		Purchases.catalogue.add(new StoreProduct("packageinapp3", "0.99", "USD"));
		launchEngine();
		activity.ShowInApp(0);
		activity.OpengInApp("packageinapp3");
		idle();
		// With completePurchases still false, neither a restore nor a consumption reaches the
		// engine.
		assertNull(last("nativeRestoreInApp"));
		assertNull(last("nativeInappConsummed"));

		Purchases.completePurchases = true;
		activity.ShowInApp(0);
		activity.OpengInApp("packageinapp3");
		// packageinapp5 is not in the catalogue, so only packageinapp3 is reported consumed.
		activity.OpengInApp("packageinapp5");
		idle();
		// One restore in total, made only in this second round.
		assertEquals(Arrays.asList("nativeRestoreInApp(1)"), Engine.calls("nativeRestoreInApp"));
		assertEquals(Arrays.asList("nativeInappConsummed(packageinapp3, 0)"), Engine.calls("nativeInappConsummed"));
	}

	@Test
	public void beforeTheProductsArriveAPurchaseOnlyLogs() throws Exception {
		Purchases.completePurchases = true;
		launch();
		activity.OpengInApp("packageinapp3");
		idle();
		assertNull(last("nativeInappConsummed"));
	}

	@Test
	public void pricesLineUpWithTheirSkus() throws Exception {
		Purchases.catalogue.add(new StoreProduct("packageinapp2", "1.99", "EUR"));
		Purchases.catalogue.add(new StoreProduct("packageinapp4", "3.99", "EUR"));
		Purchases.catalogue.add(new StoreProduct("other", "9.99", "GBP"));
		launchEngine();
		// Each price sits at its SKU's index in SKUS, so 1.99 is at 1 and 3.99 is at 3. The GBP
		// product has no slot, and the currency passed is EUR.
		assertEquals("nativeInappSymbole(EUR, [null, 1.99, null, 3.99" + ", null".repeat(17) + "], " + SKUS + ", 0)",
				last("nativeInappSymbole"));
	}

	@Test
	public void onlyAnActiveFullVersionIsRestored() throws Exception {
		Purchases.entitlements.put("fullversionEntitlement", new EntitlementInfo(false));
		launchEngine();
		assertNull(last("nativeRestoreInApp"));
		Purchases.entitlements.put("fullversionEntitlement", new EntitlementInfo(true));
		// After the entitlement turns active, a fresh launch with its surface shown sends
		// nativeRestoreInApp(1).
		Device.showSurface(launch());
		assertEquals("nativeRestoreInApp(1)", last("nativeRestoreInApp"));
	}

	@Test
	public void trackersLogSelectContent() throws Exception {
		launch();
		activity.Tracker_craft();
		activity.Tracker_skin();
		activity.Tracker_game();
		activity.Tracker_multi();
		activity.Tracker_inventory();
		activity.Tracker_option();
		activity.SendLogString("level_up");
		idle();
		// Index 1, since index 0 holds the app_start event that heads the list checked below.
		Map.Entry<String, Bundle> craft = FirebaseAnalytics.events.get(1);
		assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, craft.getKey());
		assertEquals("item_id", craft.getValue().getString(FirebaseAnalytics.Param.ITEM_ID));
		assertEquals("craft", craft.getValue().getString(FirebaseAnalytics.Param.ITEM_NAME));
		assertEquals("craft", craft.getValue().getString(FirebaseAnalytics.Param.CONTENT_TYPE));
		assertEquals(Arrays.asList("app_start", "craft", "skin", "game", "multi", "inventory", "option", "level_up"),
				logged(FirebaseAnalytics.Param.CONTENT_TYPE));
		// Tracker and plain log calls never set a user property; only day_reward_ logs do.
		assertTrue(FirebaseAnalytics.userProperties.isEmpty());
	}

	@Test
	public void dayRewardsSetTheUserProperty() throws Exception {
		launch();
		String[] values = { "1", "2", "3", "5", "7" };
		for (int day = 0; day < values.length; day++) {
			activity.SendLogString("day_reward_" + values[day]);
			idle();
			assertEquals(values[day], FirebaseAnalytics.userProperties.get("day_reward"));
			FirebaseAnalytics.userProperties.clear();
			// The index that nativeGetDayReward answers. Message 20 sets the property from values
			// by that index, so 0 gives "1" and 4 gives "7".
			Engine.dayReward = day;
			mActivity.uiHandler.sendEmptyMessage(20);
			idle();
			assertEquals(values[day], FirebaseAnalytics.userProperties.get("day_reward"));
		}
		FirebaseAnalytics.userProperties.clear();
		// 5 is past the last index of values, so no property is set.
		Engine.dayReward = 5;
		mActivity.uiHandler.sendEmptyMessage(20);
		idle();
		assertNull(FirebaseAnalytics.userProperties.get("day_reward"));
	}
}
