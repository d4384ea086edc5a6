/*
 * Stand-in for the ad SDK's created ad: its listener, its event source and the ad itself.
 */
package com.google.android.gms.internal.ads;

public interface kg0 {
	Object d();

	Object g();

	Object j();
}
