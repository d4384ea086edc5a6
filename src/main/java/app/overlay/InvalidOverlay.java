/*
 * Fallback overlay whose onCreate passes an error text to om.m, sets overlayType to 3 and finishes
 * the activity at once.
 */
package app.overlay;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.ads.om;

public final class InvalidOverlay extends OverlayActivity {

	public InvalidOverlay(Activity activity) {
		super(activity);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		om.m("AdOverlayParcel is null or does not contain valid overlay type.");
		this.overlayType = 3;
		this.activity.finish();
	}
}
