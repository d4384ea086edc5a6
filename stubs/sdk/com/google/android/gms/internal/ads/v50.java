/*
 * Stand-in for the ad SDK's ad configuration: the request, the provider and the adapter's name.
 */
package com.google.android.gms.internal.ads;

public final class v50 {
	public final dl1 request;
	public final rk1 provider;
	public final String adapterName;

	public v50(dl1 request, rk1 provider, String adapterName) {
		this.request = request;
		this.provider = provider;
		this.adapterName = adapterName;
	}
}
