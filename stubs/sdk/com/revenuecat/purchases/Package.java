/*
 * Stand-in for the billing SDK's package: a product offered under an identifier.
 */
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

public final class Package {
	private final StoreProduct product;

	/**
	 * Drops everything but the product, unlike RevenueCat's package.
	 */
	public Package(String identifier, PackageType packageType, StoreProduct product, String offering) {
		this.product = product;
	}

	public StoreProduct getProduct() {
		return product;
	}
}
