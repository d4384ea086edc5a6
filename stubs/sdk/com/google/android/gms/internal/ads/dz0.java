/*
 * Stand-in for the ad SDK's mediation value: the adapter's name, the adapter and its listener.
 */
package com.google.android.gms.internal.ads;

public final class dz0 {
	public final String a;
	public final Object b;
	public final Object c;

	public dz0(String a, Object b, Object c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}
}
