/*
 * OverlayActivity subclass adding nothing beyond passing the activity to its parent constructor.
 */
package app.overlay;

import android.app.Activity;

public final class FullscreenOverlay extends OverlayActivity {

	public FullscreenOverlay(Activity activity) {
		super(activity);
	}
}
