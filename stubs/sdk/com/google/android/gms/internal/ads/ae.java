/*
 * Stand-in for the ad SDK's mediation adapter binder.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ae {
	void p3(Object adapterParameters) throws RemoteException;

	void U6(String serverParameters, String json, Object adRequest, IObjectWrapper context, n11 listener, hc adapterListener)
			throws RemoteException;
}
