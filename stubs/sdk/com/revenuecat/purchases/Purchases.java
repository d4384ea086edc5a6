/*
 * Stand-in for the billing SDK, which can't be had here: a store with no network and no key.
 * Its catalogue and the buyer's entitlements are empty until a test adds to them, and a purchase
 * answers unpaid (an error) unless a test sets completePurchases. Answers come on the main looper.
 */
package com.revenuecat.purchases;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.GetStoreProductsCallback;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Purchases {
	public static final List<StoreProduct> catalogue = new ArrayList<>();
	public static final Map<String, EntitlementInfo> entitlements = new LinkedHashMap<>();
	public static boolean completePurchases = false;

	private static Purchases sharedInstance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static void configure(PurchasesConfiguration configuration) {
		sharedInstance = new Purchases();
	}

	/**
	 * Gives null until configure has run, unlike RevenueCat, which throws.
	 */
	public static Purchases getSharedInstance() {
		return sharedInstance;
	}

	public void getNonSubscriptionSkus(List<String> skus, final GetStoreProductsCallback callback) {
		final List<StoreProduct> found = new ArrayList<>();
		for (StoreProduct product : catalogue) {
			if (skus.contains(product.getSku())) {
				found.add(product);
			}
		}
		handler.post(new Runnable() {
			public void run() {
				callback.onReceived(found);
			}
		});
	}

	public void restorePurchases(final ReceiveCustomerInfoCallback callback) {
		final CustomerInfo info = new CustomerInfo(entitlements);
		handler.post(new Runnable() {
			public void run() {
				callback.onReceived(info);
			}
		});
	}

	public void getOfferings(final ReceiveOfferingsCallback callback) {
		handler.post(new Runnable() {
			public void run() {
				callback.onReceived(new Offerings());
			}
		});
	}

	/**
	 * Ignores the activity and shows no purchase screen, unlike RevenueCat, which launches the
	 * store's purchase flow on it.
	 */
	public void purchasePackage(Activity activity, final Package pkg, final PurchaseCallback callback) {
		final boolean paid = completePurchases;
		final CustomerInfo info = new CustomerInfo(entitlements);
		handler.post(new Runnable() {
			public void run() {
				if (pkg == null) {
					callback.onError(new PurchasesError("No such package"), false);
				} else if (!paid) {
					callback.onError(new PurchasesError("Not paid"), false);
				} else {
					callback.onCompleted(new StoreTransaction(Collections.singletonList(pkg.getProduct().getSku())), info);
				}
			}
		});
	}
}
