/*
 * Stand-in for the ad SDK's background task base: h() runs b() off the main thread, one task
 * after another on the SDK's background thread.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class km {
	public static final ExecutorService background = Executors.newSingleThreadExecutor();

	public abstract void b();

	public final Future<?> h() {
		return background.submit(new Runnable() {
			public void run() {
				b();
			}
		});
	}
}
