/*
 * Stand-in for the ad SDK's module that hands the mediation callback to the created ad.
 */
package com.google.android.gms.internal.ads;

public final class jg0 {
	public final h11 callback;

	public jg0(h11 callback) {
		this.callback = callback;
	}
}
