/*
 * Stand-in for the billing SDK's store transaction: the SKUs bought.
 */
package com.revenuecat.purchases.models;

import java.util.List;

public final class StoreTransaction {
	private final List<String> skus;

	public StoreTransaction(List<String> skus) {
		this.skus = skus;
	}

	public List<String> getSkus() {
		return skus;
	}
}
