/*
 * Wraps an IBinder under the ISignalCallback descriptor. Each method writes its arguments into the
 * Parcel from m0() and passes that Parcel to X0 with a fixed code.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ll extends nf2 implements jl {

	ll(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.signals.ISignalCallback");
	}

	@Override
	public final void O0(String string1) throws RemoteException {
		Parcel parcel = this.m0();
		parcel.writeString(string1);
		this.X0(2, parcel);
	}

	@Override
	public final void P0(String string1, String string2, Bundle bundle) throws RemoteException {
		Parcel parcel = this.m0();
		parcel.writeString(string1);
		parcel.writeString(string2);
		of2.d(parcel, bundle);
		this.X0(3, parcel);
	}

	@Override
	public final void s7(String string1, String string2) throws RemoteException {
		Parcel parcel = this.m0();
		parcel.writeString(string1);
		parcel.writeString(string2);
		// The codes are 1 for s7, 2 for O0 and 3 for P0, and the receiving side dispatches on
		// them, so they must stay paired.
		this.X0(1, parcel);
	}
}
