/*
 * Callable holding a context, an executor and four collaborators in package-visible fields. Each
 * call() constructs a fresh bo0 from this instance, runs its h() once and returns it.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class oo0 implements Callable {
	final Context c;
	final Executor d;
	final o32 e;
	final aq f;
	final b1.b_2 a;
	final zu b;

	public oo0(Context context, Executor executor, o32 o32Source, aq aqSource, b1.b_2 adapter, zu zuSource) {
		this.c = context;
		this.d = executor;
		this.e = o32Source;
		this.f = aqSource;
		this.a = adapter;
		this.b = zuSource;
	}

	@Override
	public final Object call() throws Exception {
		bo0 obj = new bo0(this);
		obj.h();
		return obj;
	}
}
