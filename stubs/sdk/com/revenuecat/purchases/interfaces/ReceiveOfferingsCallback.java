/*
 * Stand-in for the billing SDK's callback of the same name.
 */
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.Offerings;

public interface ReceiveOfferingsCallback {
	void onReceived(Offerings offerings);

	void onError(PurchasesError error);
}
