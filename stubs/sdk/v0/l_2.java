/*
 * Stand-in for the ad SDK's interstitial ad as the app's build named it (v0.l_2). No network:
 * each load is kept in requests and answered later on the main looper, loaded, or failed with
 * loadError when a test sets it. Showing a loaded ad closes it at once and leaves it not loaded.
 */
package v0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
	public static final List<e_2> requests = new ArrayList<>();
	/** Null answers loads as loaded; an error code makes them fail. */
	public static Integer loadError = null;
	public static int shown = 0;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private c_2 listener;
	private boolean loaded = false;

	public l_2(Context context) {
	}

	public void f(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void d(c_2 listener) {
		this.listener = listener;
	}

	public void c(e_2 request) {
		request.adUnitId = adUnitId;
		requests.add(request);
		final Integer error = loadError;
		handler.post(new Runnable() {
			public void run() {
				loaded = error == null;
				if (listener == null) {
					return;
				}
				if (error == null) {
					listener.k();
				} else {
					listener.g(error);
				}
			}
		});
	}

	public boolean b() {
		return loaded;
	}

	public void i() {
		if (loaded) {
			loaded = false;
			shown++;
			if (listener != null) {
				listener.f();
			}
		}
	}
}
