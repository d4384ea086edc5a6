/*
 * Stand-in for the device around the app: under Robolectric nobody answers the storage prompt and
 * GLSurfaceView's GL thread never calls the renderer, so this plays that part. Its start() is the
 * app's start: mvn -q test -Dtest=Device -Dsurefire.failIfNoSpecifiedTests=false
 */
package nativeengine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ralretec.idlefactory.GLView;
import com.ralretec.idlefactory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Device {

	/** Starts the launcher activity that the manifest names, as the launcher does. */
	@SuppressWarnings("unchecked")
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	/** Waits for the pending permission prompt and answers it as the user would. */
	public static void answerPermission(Activity activity, boolean grant) {
		idle(Duration.ofMillis(1500));
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		if (grant) {
			shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
		}
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED });
		idle(Duration.ZERO);
	}

	/** Calls the renderer as the GL thread would: surface created, sized, one frame. */
	public static GLView showSurface(Activity activity) {
		GLView view = activity.findViewById(R.id.surfaceviewclass);
		// The GL thread passes a GL10 and an EGLConfig to these callbacks; here both are null.
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, view.getWidth(), view.getHeight());
		view.onDrawFrame(null);
		idle(Duration.ZERO);
		return view;
	}

	public static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/**
	 * Runs what is due on the main looper, where the app may end its process: the exit is stopped
	 * and its status returned (null when the app did not exit).
	 */
	public static Integer idleUntilExit() {
		final Integer[] status = { null };
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int exitStatus) {
				status[0] = exitStatus;
				throw new SecurityException("exit " + exitStatus);
			}
		});
		try {
			idle(Duration.ZERO);
		} catch (SecurityException e) {
			// the exit has been recorded
		} finally {
			System.setSecurityManager(before);
		}
		return status[0];
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		answerPermission(activity, true);
		showSurface(activity);
		System.out.println("Started " + activity.getClass().getName() + "; the engine received:");
		for (String call : Engine.calls) {
			System.out.println("  " + call);
		}
	}
}
