/*
 * Stand-in for the billing SDK's customer info: the entitlements held when it was made.
 */
package com.revenuecat.purchases;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomerInfo {
	private final EntitlementInfos entitlements;

	CustomerInfo(Map<String, EntitlementInfo> entitlements) {
		this.entitlements = new EntitlementInfos(new LinkedHashMap<>(entitlements));
	}

	public EntitlementInfos getEntitlements() {
		return entitlements;
	}
}
