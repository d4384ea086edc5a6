/*
 * Stand-in for the ad SDK's ad request chain: request.a.a.d is the ad request parcel.
 */
package com.google.android.gms.internal.ads;

public final class dl1 {
	public final Targeting a;

	public dl1(Object adRequest) {
		this.a = new Targeting(new Slot(adRequest));
	}

	public static final class Targeting {
		public final Slot a;

		Targeting(Slot a) {
			this.a = a;
		}
	}

	public static final class Slot {
		public final Object d;

		Slot(Object d) {
			this.d = d;
		}
	}
}
