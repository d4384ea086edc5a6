/*
 * Stand-in for the ad SDK's mediation ad loader interface.
 */
package com.google.android.gms.internal.ads;

public interface jz0 {
	Object a(dl1 request, rk1 provider, dz0 value) throws pl1, r21;

	void b(dl1 request, rk1 provider, dz0 value) throws pl1;
}
