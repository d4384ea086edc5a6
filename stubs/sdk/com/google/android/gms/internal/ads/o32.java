/*
 * Stand-in for an ad SDK source that the SDK hands in; the loader only passes it on.
 */
package com.google.android.gms.internal.ads;

public interface o32 {
}
