/*
 * Stand-in for the ad SDK's main-thread handler.
 */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class tm {
	public static final Handler h = new Handler(Looper.getMainLooper());
}
