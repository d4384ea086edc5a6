/*
 * Stand-in for the ad SDK's signal collection task, built from the loader's fields.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public final class bo0 {
	public final Context context;
	public final Executor executor;
	public final o32 o32Source;
	public final aq aqSource;
	public final b1.b_2 adapter;
	public final zu zuSource;
	public boolean started;

	bo0(oo0 source) {
		this.context = source.c;
		this.executor = source.d;
		this.o32Source = source.e;
		this.aqSource = source.f;
		this.adapter = source.a;
		this.zuSource = source.b;
	}

	public void h() {
		this.started = true;
	}
}
