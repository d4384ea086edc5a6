/*
 * Stand-in for the ad SDK's mediation adapter listener.
 */
package com.google.android.gms.internal.ads;

public interface hc {
}
