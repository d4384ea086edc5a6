/*
 * Stand-in for the ad SDK's logger.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class om {

	public static void m(String message) {
		Log.e("Ads", message);
	}
}
