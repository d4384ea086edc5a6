/*
 * Stand-in for the ad SDK's mediation callback: keeps its provider, adapter and the ad listener.
 */
package com.google.android.gms.internal.ads;

public final class h11 {
	public final rk1 provider;
	public final ae adapter;
	public final boolean flag;
	public Object listener;

	public h11(rk1 provider, ae adapter, boolean flag) {
		this.provider = provider;
		this.adapter = adapter;
		this.flag = flag;
	}

	public void b(Object listener) {
		this.listener = listener;
	}
}
