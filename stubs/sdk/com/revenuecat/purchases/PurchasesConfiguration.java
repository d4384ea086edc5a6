/*
 * Stand-in for the billing SDK's configuration, which can't be had here. The API key is not used.
 */
package com.revenuecat.purchases;

import android.content.Context;

public final class PurchasesConfiguration {
	final Context context;

	PurchasesConfiguration(Context context) {
		this.context = context;
	}

	public static final class Builder {
		private final Context context;

		public Builder(Context context, String apiKey) {
			this.context = context;
		}

		public PurchasesConfiguration build() {
			return new PurchasesConfiguration(context);
		}
	}
}
