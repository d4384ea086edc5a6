/*
 * Stand-in for the billing SDK's callback of the same name.
 */
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.CustomerInfo;

public interface ReceiveCustomerInfoCallback {
	void onReceived(CustomerInfo customerInfo);

	void onError(PurchasesError error);
}
