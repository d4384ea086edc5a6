/*
 * Stand-in for the ad SDK's checked exception that wraps a failure of an adapter call.
 */
package com.google.android.gms.internal.ads;

public final class pl1 extends Exception {

	public pl1(Throwable cause) {
		super(cause);
	}
}
