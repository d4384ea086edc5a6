/*
 * b() gives provider.U to p3, then calls U6 on the ae in value.b with provider fields, the wrapped
 * context and an n11 bound to this. a() wraps that same ae in an h11, gets a kg0 from the jh0,
 * routes its d() into the h11 and its g() into value.c, and returns j().
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class l11 implements jz0 {
	private final Context a;
	private final jh0 b;

	public l11(Context context, jh0 manager) {
		this.a = context;
		this.b = manager;
	}

	@Override
	public final Object a(dl1 request, rk1 provider, dz0 value) throws pl1, r21 {
		h11 callback = new h11(provider, (ae)value.b, false);
		kg0 generated = this.b.a(new v50(request, provider, value.a), new jg0(callback));
		callback.b(generated.d());
		((w01)value.c).b8(generated.g());
		return generated.j();
	}

	@Override
	public final void b(dl1 request, rk1 provider, dz0 value) throws pl1 {
		try {
			((ae)value.b).p3(provider.U);
			((ae)value.b).U6(provider.O, provider.u.toString(), request.a.a.d, ObjectWrapper.wrap(this.a), new n11(this, value), (hc)value.c);
		} catch (RemoteException e) {
			// Callers see a remote failure only as pl1, which wraps the original exception.
			throw new pl1(e);
		}
	}
}
