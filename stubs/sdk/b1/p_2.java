/*
 * Stand-in for the ad SDK's service locator: the bitmap store that the SDK fills before it opens
 * an overlay, and the background blur.
 */
package b1;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.dn;

import java.util.HashMap;
import java.util.Map;

public final class p_2 {
	private static final Bitmaps BITMAPS = new Bitmaps();
	private static final dn BLUR = new dn();

	public static Bitmaps v() {
		return BITMAPS;
	}

	public static dn e() {
		return BLUR;
	}

	public static final class Bitmaps {
		private final Map<Integer, Bitmap> stored = new HashMap<>();

		public void put(int key, Bitmap bitmap) {
			stored.put(key, bitmap);
		}

		public Bitmap a(int key) {
			return stored.get(key);
		}
	}
}
