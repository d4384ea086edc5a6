/*
 * OverlayActivity subclass whose only member forwards the activity to the parent constructor.
 */
package app.overlay;

import android.app.Activity;

public final class StandardOverlay extends OverlayActivity {

	public StandardOverlay(Activity activity) {
		super(activity);
	}
}
