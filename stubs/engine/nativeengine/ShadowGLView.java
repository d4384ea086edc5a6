/*
 * Stand-in for the native engine's side of GLView: its native methods record what reaches the
 * engine (see Engine). Registered in robolectric.properties.
 */
package nativeengine;

import android.content.res.AssetManager;

import com.ralretec.idlefactory.GLView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Each void method only logs its name and arguments through Engine.record; LoadAssetManager logs
 * just whether a manager came in, and nativeGetLimitFPS logs nothing and answers Engine.limitFps.
 */
@Implements(GLView.class)
public class ShadowGLView extends ShadowGLSurfaceView {

	@Implementation
	protected static void nativeOpengl(int width, int height) {
		Engine.record("nativeOpengl", width, height);
	}

	@Implementation
	protected static void nativeTouch(float x1, float y1, float x2, float y2, int action1, int action2,
			int pointer1, int pointer2, int nbTouches) {
		Engine.record("nativeTouch", x1, y1, x2, y2, action1, action2, pointer1, pointer2, nbTouches);
	}

	@Implementation
	protected static void nativeResize(int width, int height) {
		Engine.record("nativeResize", width, height);
	}

	@Implementation
	protected static void nativeRender() {
		Engine.record("nativeRender");
	}

	@Implementation
	protected static void nativeInit(int width, int height, String pathFiles, String pathObb, String extPath,
			String language) {
		Engine.record("nativeInit", width, height, pathFiles, pathObb, extPath, language);
	}

	@Implementation
	protected static void nativeInit2(int buildVersionSDK, int hasNavigationBar, String pathFiles, String pathObb) {
		Engine.record("nativeInit2", buildVersionSDK, hasNavigationBar, pathFiles, pathObb);
	}

	@Implementation
	protected static int nativeGetLimitFPS() {
		return Engine.limitFps;
	}

	@Implementation
	protected static void LoadAssetManager(AssetManager manager) {
		Engine.record("LoadAssetManager", manager != null);
	}
}
