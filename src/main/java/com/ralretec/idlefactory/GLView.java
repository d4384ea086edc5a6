/*
 * Hosts an OpenGL ES 3 surface and acts as its own renderer, forwarding surface creation, resizes,
 * frames and touches to static native methods. Each myNDK.Callback method sends a fixed what code
 * to mActivity.uiHandler. Native init waits for the surface: scheduleInit() sets pendingInit
 * before onSurfaceCreated runs, which then calls initNative(), or sets needsReinit afterwards,
 * which the next onDrawFrame consumes. onDrawFrame also paces frames using nativeGetLimitFPS.
 */
package com.ralretec.idlefactory;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLView extends GLSurfaceView implements
		GLSurfaceView.Renderer, myNDK.Callback {
	/**
	 * This handler is static and reassigned by every constructor call, so the last GLView built
	 * owns it. EditTexte posts digit messages here.
	 */
	public static Handler uiHandler;
	/**
	 * Wall-clock time at the end of the previous frame. It starts at 0, so the first frame never
	 * sleeps.
	 */
	public long lastFrameTime;
	/**
	 * Assigned on each onSurfaceCreated, just before being handed to LoadAssetManager.
	 */
	static AssetManager assetManager;

	// Native initialization is deferred until the renderer's surface exists.
	private boolean surfaceReady = false; // true after renderer's onSurfaceCreated() has been called
	private boolean pendingInit = false;  // true if initialization was requested but surface is not ready yet
	private boolean needsReinit = false;  // true if initialization was requested after the surface became ready

    /**
     * Raw pointer count of the last touch event, stored after nativeTouch and not capped at 2.
     */
    int pointerCount = 0;
    /**
     * These buffers hold two slots indexed by pointer position, and each touch event resets them
     * before they go to nativeTouch.
     */
    float[] touchX = new float[2];
    float[] touchY = new float[2];
    int[] touchActions = new int[2]; // 0 = none, 1 = down/move, 3 = up
    int[] pointerIds = new int[2];

	/**
	 * What codes sent to mActivity.uiHandler: 0 set_text, 3 showAd, 4 playSound, 5 stopMusic, 6
	 * hideAd, 8 showMessage, 20 after native init. Only set_text and showMessage carry a real
	 * payload; the others send "nothing".
	 */
	@Override
	public void showAd() {
		Message msg = mActivity.uiHandler.obtainMessage();
		msg.obj = "nothing";
		msg.what = 3;
		mActivity.uiHandler.sendMessage(msg);
	}

	@Override
	public void hideAd() {
		Message msg = mActivity.uiHandler.obtainMessage();
		msg.obj = "nothing";
		msg.what = 6;
		mActivity.uiHandler.sendMessage(msg);
	}

	@Override
	public void playSound() {
		Message msg = mActivity.uiHandler.obtainMessage();
		msg.obj = "nothing";
		msg.what = 4;
		mActivity.uiHandler.sendMessage(msg);
	}

	@Override
	public void showMessage(String packageName) {
		Message msg = mActivity.uiHandler.obtainMessage();
		msg.obj = packageName;
		msg.what = 8;
		mActivity.uiHandler.sendMessage(msg);
	}

	@Override
	public void stopMusic() {
		Message msg = mActivity.uiHandler.obtainMessage();
		msg.obj = "nothing";
		msg.what = 5;
		mActivity.uiHandler.sendMessage(msg);
	}

	private Context context;

	public GLView(Context context, AttributeSet attrs) {
		super(context, attrs);
			// setEGLContextClientVersion must precede setRenderer. setRenderer starts the GL
			// thread that calls this class's renderer methods.
			setEGLContextClientVersion(3);
			setRenderer(this);
		// Asks to keep the EGL context across onPause, though the platform may still release it.
		setPreserveEGLContextOnPause(true);
		requestFocus();
		setFocusableInTouchMode(true);

		this.context = context;

		createHandler();		//Create the Handler class
	}

	/**
	 * Either way, initNative runs from a renderer callback on the GL thread, never directly in the
	 * caller.
	 */
	void scheduleInit() {
		if (surfaceReady) {
			needsReinit = true;				// initNative() will be called from within onDrawFrame()
		} else {
			pendingInit = true;				// remember, initNative() will be called from onSurfaceCreated()
		}

	}

	private native static void nativeOpengl(int width, int height);
	private native static void nativeTouch(float x1, float y1, float x2, float y2,
			int action1, int action2, int pointer1, int pointer2, int nbTouches);
	private native static void nativeResize(int width, int height);
	private native static void nativeRender();
	private native static void nativeInit(int width, int height, String pathFiles, String pathObb, String extPath, String language);
	private native static void nativeInit2(int buildVersionSDK, int hasNavigationBar, String pathFiles, String pathObb);
	public native static int nativeGetLimitFPS();
	private native static void LoadAssetManager(AssetManager manager);
	
	void initNative() {
		// The default locale's country code, such as "US" for en_US, is what native code receives
		// as language.
		String sLocal = Locale.getDefault().getCountry();
		// This depends only on API level, not on the display: 1 for SDK 11 and above, else 0.
		int hasNavBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? 1 : 0;
		
		String pathExt = null;
		// getExternalFilesDir can return null when shared storage is unavailable; pathExt then
		// stays null and is passed on as null.
		if(context!=null&&context.getExternalFilesDir(null)!=null){
			pathExt = context.getExternalFilesDir(null).getAbsolutePath();
		} 
		
		// Width and height go as 0 here; sizes reach native code through nativeOpengl and
		// nativeResize instead.
		nativeInit(0, 0, context.getFilesDir().getAbsolutePath(),
						pathExt, Environment
						.getExternalStorageDirectory().getAbsolutePath(), sLocal);

		// Passes 0 for buildVersionSDK, along with the same files and external paths as
		// nativeInit.
		nativeInit2(0, hasNavBar, context.getFilesDir().getAbsolutePath(), pathExt);
		// Sent from the GL thread after both init calls return; the handler delivers what 20 on
		// its own looper.
		Message msg = mActivity.uiHandler.obtainMessage();
		msg.obj = "nothing";
		msg.what = 20;
		mActivity.uiHandler.sendMessage(msg);
	}

	/**
	 * The context argument is unused; the result is the view's current width and height in pixels.
	 */
	public Point getViewSize(Context context) {
		Point size = new Point();
		size.set(getWidth(), getHeight());
		return size;
	}

	/**
	 * This needs a current EGL display, which only holds on the GL thread. An interval of 2 waits
	 * two vsyncs per swap, about 30 fps on a 60 Hz panel.
	 */
	public void setSwapInterval() {
		EGLDisplay display = EGL14.eglGetCurrentDisplay();
		EGL14.eglSwapInterval(display, 2);
	}
	void createHandler() {

		// The no-argument Handler binds to the constructing thread's looper, and it does nothing
		// beyond the base handleMessage.
		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
 			}
		};
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Checked before rendering, so a re-init requested after the surface existed runs ahead of
		// the next drawn frame.
		if (needsReinit) {
			needsReinit = false;
			initNative();
		}
		nativeRender();

		long now = System.currentTimeMillis();
		long interval = now - this.lastFrameTime;
		// Integer division: a limit of 60 gives a 16 ms target, 30 gives 33 ms.
		long frameTimeTarget = 1000 / this.nativeGetLimitFPS();
		// For example, a 10 ms frame under a 16 ms target sleeps 6 ms, while slower frames run
		// back to back with no catch-up.
		if (interval < frameTimeTarget) {
			try {
				Thread.sleep(frameTimeTarget - interval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Stamped after sleeping, so the next interval is measured from the end of this wait.
		this.lastFrameTime = System.currentTimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Runs on the GL thread after creation and on each size change, with the surface size in
		// pixels.
		nativeResize(width, height);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig glConfig) {
		// Runs on the GL thread, where the EGL context and display are current.
		setSwapInterval();
		// This runs on every surface creation, including after the EGL context is recreated, so
		// native code gets the asset manager again each time.
		assetManager = context.getAssets();
		LoadAssetManager(assetManager);
		String pathExt = null;
		if(context!=null&&context.getExternalFilesDir(null)!=null){
			pathExt = context.getExternalFilesDir(null).getAbsolutePath();
		}
		
		// Uses the view size rather than the surface size later given to onSurfaceChanged. Width
		// is reduced by 100, so 1080 wide passes 980.
		Point viewSize = getViewSize(context);
		nativeOpengl(viewSize.x-100, viewSize.y);
		// Set before the pendingInit check, so a later scheduleInit takes the needsReinit path.
		// pendingInit is never cleared, so each later surface creation repeats initNative.
		surfaceReady = true;
		if (pendingInit) {
			initNative();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Every slot starts empty: zero coordinates, id -1 and action 0.
		touchX[0] = 0;
		touchY[0] = 0;
		touchX[1] = 0;
		touchY[1] = 0;
		pointerIds[0]=-1;
		pointerIds[1]=-1;
		touchActions[0] = 0;
		touchActions[1] = 0;
			// Only the first two pointers by index are read.
			for (int i = 0; i < ev.getPointerCount() && i < 2; i++) {
				boolean pointerUpOrDown = (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP || ev
						.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN);
				// For POINTER_DOWN or POINTER_UP, only the changing pointer is filled. For
				// example, a second finger landing at index 1 leaves slot 0 empty and writes slot
				// 1 with action 1.
				if (pointerUpOrDown == true && i != ev.getActionIndex()) {
					continue;
				}
				{
					touchX[i] = ev.getX(i);
					touchY[i] = ev.getY(i);
					pointerIds[i]=ev.getPointerId(i);
					// DOWN, MOVE, POINTER_DOWN and OUTSIDE map to 1; UP, POINTER_UP and CANCEL map
					// to 3; any other action leaves 0.
					switch (ev.getActionMasked()) {
					case MotionEvent.ACTION_DOWN:
						touchActions[i] = 1;
						break;
					case MotionEvent.ACTION_MOVE:
						touchActions[i] = 1;
						break;
					case MotionEvent.ACTION_UP:
						touchActions[i] = 3;
						break;
					case MotionEvent.ACTION_POINTER_UP:
						touchActions[i] = 3;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						touchActions[i] = 1;
						break;
					case MotionEvent.ACTION_CANCEL:
						touchActions[i] = 3;
						break;
					case MotionEvent.ACTION_OUTSIDE:
						touchActions[i] = 1;
						break;
					}
				}
				if (pointerUpOrDown == true) {
					break;
				}
			}
			
			// This counts up to 2 even for pointer up or down events, where only one slot was
			// filled.
			int nbTouches = ev.getPointerCount() > 2 ? 2
					: ev.getPointerCount();

			// An id of 2 or more is replaced by -1, while that slot's coordinates and action are
			// kept.
			if(pointerIds[0]>=2)pointerIds[0]=-1;
			if(pointerIds[1]>=2)pointerIds[1]=-1;
			nativeTouch(touchX[0], touchY[0], touchX[1], touchY[1], touchActions[0],
					touchActions[1], pointerIds[0],pointerIds[1], nbTouches);
			pointerCount = ev.getPointerCount();

		// Consuming every event keeps the view receiving the rest of each gesture.
		return true;
	}

	@Override
	public void set_text(String s) {
		Message msg = mActivity.uiHandler.obtainMessage();
		msg.obj = s;
		msg.what = 0;
		mActivity.uiHandler.sendMessage(msg);
	}
}
