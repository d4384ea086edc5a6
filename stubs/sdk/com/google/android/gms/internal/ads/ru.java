/*
 * Stand-in for the ad SDK's ad web view, which the SDK hands in.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public interface ru {
	ViewGroup.LayoutParams getLayoutParams();

	ViewParent getParent();

	Context g0();

	View getView();

	void y0(boolean inOverlay);
}
