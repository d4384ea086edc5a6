/*
 * Stand-in for the ad SDK's checked exception of an ad that can't be created.
 */
package com.google.android.gms.internal.ads;

public final class r21 extends Exception {
}
