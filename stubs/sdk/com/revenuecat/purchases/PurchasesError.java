/*
 * Stand-in for the billing SDK's error.
 */
package com.revenuecat.purchases;

public final class PurchasesError {
	public final String message;

	public PurchasesError(String message) {
		this.message = message;
	}
}
