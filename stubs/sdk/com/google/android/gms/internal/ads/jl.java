/*
 * Stand-in for the ad SDK's signal callback interface.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

public interface jl {
	void O0(String string1) throws RemoteException;

	void P0(String string1, String string2, Bundle bundle) throws RemoteException;

	void s7(String string1, String string2) throws RemoteException;
}
