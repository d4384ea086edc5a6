/*
 * Stand-in for the ad SDK's background blur: gives the bitmap as it is, as a drawable.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class dn {

	public Drawable d(Context context, Bitmap bitmap, float radius, float scale) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
