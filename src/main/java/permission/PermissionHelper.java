/*
 * A static wrapper that forwards the request to the activity; it neither checks whether a
 * permission is already held nor handles the answer.
 */
package permission;

import android.app.Activity;

/**
 * Asks the system for runtime permissions; the answer comes back through the activity's
 * onRequestPermissionsResult with the same request code.
 */
public final class PermissionHelper {

	private PermissionHelper() {
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
