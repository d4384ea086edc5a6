/*
 * Stand-in for the consent SDK's ConsentInformation, which can't be had here. No network: an
 * update is answered later on the main looper with an unknown status.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
	private static final ConsentInformation INSTANCE = new ConsentInformation();

	/** What h() answers: true while the user is in the EEA or where that is not known. */
	public static boolean nonPersonalized = true;

	public static ConsentInformation getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Publisher ids are ignored, and onFailedToUpdateConsentInfo, which the SDK calls on failure,
	 * never runs.
	 */
	public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
			}
		});
	}

	/** Whether the user must get non-personalised ads. */
	public boolean h() {
		return nonPersonalized;
	}
}
