/*
 * Stand-in for the ad SDK's client-side singleton accessor.
 */
package com.google.android.gms.internal.ads;

public final class jw2 {
	private static final jw2 INSTANCE = new jw2();

	public static jw2 a() {
		return INSTANCE;
	}
}
