/*
 * Stand-in for the billing SDK's package type.
 */
package com.revenuecat.purchases;

public enum PackageType {
	LIFETIME
}
