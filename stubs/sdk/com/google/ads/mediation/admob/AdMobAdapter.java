/*
 * Stand-in for the ad network's mediation adapter class, used only as the key of network extras.
 */
package com.google.ads.mediation.admob;

/**
 * Empty here; the SDK's class is a full mediation adapter.
 */
public final class AdMobAdapter {
}
