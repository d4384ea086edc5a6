/*
 * Stand-in for the ad SDK's listener that takes the created ad's events.
 */
package com.google.android.gms.internal.ads;

public interface w01 {
	void b8(Object events);
}
