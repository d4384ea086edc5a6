/*
 * Stand-in for the billing SDK's entitlements of a buyer, by identifier.
 */
package com.revenuecat.purchases;

import java.util.Map;

public final class EntitlementInfos {
	private final Map<String, EntitlementInfo> all;

	EntitlementInfos(Map<String, EntitlementInfo> all) {
		this.all = all;
	}

	public Map<String, EntitlementInfo> getAll() {
		return all;
	}

	public EntitlementInfo get(String identifier) {
		return all.get(identifier);
	}
}
