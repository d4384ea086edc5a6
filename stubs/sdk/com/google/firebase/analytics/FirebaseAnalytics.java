/*
 * Stand-in for the analytics SDK, which can't be had here: keeps the events with their
 * parameters and the user properties where a run can read them, and logs each.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
	private static final String TAG = "Analytics";
	private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

	/** Each event as its name and parameters, in order. */
	public static final List<Map.Entry<String, Bundle>> events = new ArrayList<>();
	public static final Map<String, String> userProperties = new HashMap<>();

	public static FirebaseAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Keeps every event and logs it without checking the name or parameters, unlike Firebase,
	 * which sends events to its servers and drops those whose names break its rules.
	 */
	public void logEvent(String name, Bundle params) {
		events.add(new AbstractMap.SimpleEntry<>(name, params));
		Log.i(TAG, "event " + name + " " + params);
	}

	public void setUserProperty(String name, String value) {
		userProperties.put(name, value);
		Log.i(TAG, "user property " + name + "=" + value);
	}

	public static final class Param {
		public static final String ITEM_ID = "item_id";
		public static final String ITEM_NAME = "item_name";
		public static final String CONTENT_TYPE = "content_type";
	}

	public static final class Event {
		public static final String SELECT_CONTENT = "select_content";
	}
}
