/*
 * Stand-in for the ad SDK's ad provider: its adapter parameters, server parameters and JSON.
 */
package com.google.android.gms.internal.ads;

public final class rk1 {
	public final Object U;
	public final String O;
	public final Object u;

	public rk1(Object U, String O, Object u) {
		this.U = U;
		this.O = O;
		this.u = u;
	}
}
