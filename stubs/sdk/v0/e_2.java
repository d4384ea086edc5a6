/*
 * Stand-in for the ad SDK's ad request as the app's build named it (v0.e_2, builder e_2.a_2):
 * the same request as the AdRequest stand-in, under the builder's short names.
 */
package v0;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public final class e_2 extends AdRequest {

	e_2(a_2 builder) {
		super(builder);
	}

	public static final class a_2 extends AdRequest.Builder {

		public a_2 b(Class<?> adapter, Bundle extras) {
			addNetworkExtrasBundle(adapter, extras);
			return this;
		}

		public a_2 c(String keyword) {
			addKeyword(keyword);
			return this;
		}

		public e_2 d() {
			return new e_2(this);
		}
	}
}
