/*
 * Stand-in for the ad SDK's display helper: dp to pixels for the display's density.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.TypedValue;

public final class jp {

	public static int q(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
