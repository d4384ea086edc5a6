/*
 * Stand-in for the ad SDK's load callback that the adapter answers: the loader and its value.
 */
package com.google.android.gms.internal.ads;

public final class n11 {
	public final l11 loader;
	public final dz0 value;

	public n11(l11 loader, dz0 value) {
		this.loader = loader;
		this.value = value;
	}
}
