/*
 * Stand-in for the ad SDK's binder proxy base: writes the interface token and sends one-way
 * transactions to the remote binder.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class nf2 {
	private final IBinder remote;
	private final String descriptor;

	protected nf2(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	protected final Parcel m0() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

	protected final void X0(int code, Parcel parcel) throws RemoteException {
		try {
			remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
		} finally {
			parcel.recycle();
		}
	}
}
