/*
 * Stand-in for the ad SDK's ad overlay parcel, which the SDK hands to an overlay before onCreate:
 * the web view to show, the close button's size and padding, and the background options.
 */
package com.google.android.gms.internal.ads;

import app.overlay.OverlayParams;

public final class AdOverlayParcel {
	public ru webView;
	public OverlayParams closeButton;
	public Info info;

	public static final class Info {
		/** Whether the window background is the blurred bitmap stored under g. */
		public boolean blurBackground;
		public float e;
		public float f;
		public int g;
	}
}
