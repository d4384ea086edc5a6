/*
 * Stand-in for the billing SDK's configuration, which can't be had here. Neither the context nor
 * the API key is used.
 */
package com.revenuecat.purchases;

import android.content.Context;

public final class PurchasesConfiguration {

	public static final class Builder {

		public Builder(Context context, String apiKey) {
		}

		public PurchasesConfiguration build() {
			return new PurchasesConfiguration();
		}
	}
}
