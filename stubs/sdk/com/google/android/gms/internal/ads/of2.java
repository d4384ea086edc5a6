/*
 * Stand-in for the ad SDK's parcel helper: a bundle that may be null, as a presence flag and then
 * the bundle.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;

public final class of2 {

	public static void d(Parcel parcel, Bundle bundle) {
		if (bundle == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			bundle.writeToParcel(parcel, 0);
		}
	}
}
