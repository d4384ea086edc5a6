/*
 * OverlayActivity subclass with no members; it only hands the activity to the parent constructor.
 */
package app.overlay;

import android.app.Activity;

public final class CompactOverlay extends OverlayActivity {

	public CompactOverlay(Activity activity) {
		super(activity);
	}
}
