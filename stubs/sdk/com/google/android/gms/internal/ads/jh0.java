/*
 * Stand-in for the ad SDK's ad manager, which the SDK hands in: creates an ad.
 */
package com.google.android.gms.internal.ads;

public interface jh0 {
	kg0 a(v50 config, jg0 module);
}
