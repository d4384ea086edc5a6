/*
 * Stand-in for the ad SDK's AdRequest, which can't be had here: keeps the keywords and the
 * network extras of a request, and the ad unit it was sent for, where a run can read them.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {
	public final List<String> keywords;
	public final Map<Class<?>, Bundle> networkExtras;
	/** Set when the request is loaded. */
	public String adUnitId;

	private AdRequest(Builder builder) {
		keywords = new ArrayList<>(builder.keywords);
		networkExtras = new HashMap<>(builder.networkExtras);
	}

	public static class Builder {
		private final List<String> keywords = new ArrayList<>();
		private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
			networkExtras.put(adapter, extras);
			return this;
		}

		public Builder addKeyword(String keyword) {
			keywords.add(keyword);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
