/*
 * End-to-end tests of the game activity on Robolectric. They cover immersive mode, ad, analytics
 * and sound start-up, the delayed storage prompt and engine start order. They also cover frame
 * pacing, touch mapping, the text box, the privacy dialog, permissions, store pages, toasts and
 * lifecycle keys. Native calls are recorded as strings such as "nativeTouch(...)" and compared as
 * text. Device handles launching, permission answers, surface creation and looper time.
 */
package com.ralretec.idlefactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;

import app.settings.AppSettings;
import nativeengine.Device;
import nativeengine.Engine;

import org.fmod.FMOD;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AppTest extends AppCase {
	/**
	 * These are the flags the activity must keep set, hiding the status and navigation bars in
	 * sticky immersive mode.
	 */
	static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	@Test
	public void startShowsTheGameAndAsksForStorageLater() throws Exception {
		launch();
		View decor = activity.getWindow().getDecorView();
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Clearing the flags and reporting the change shows that the visibility listener sets them
		// again.
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());
		decor.setSystemUiVisibility(0);
		// Regaining window focus also sets the flags again.
		activity.onWindowFocusChanged(true);
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility());

		assertEquals("app_start", FirebaseAnalytics.events.get(0).getValue().getString(FirebaseAnalytics.Param.ITEM_NAME));
		// MobileAds starts with the configured app id.
		assertEquals(AppSettings.getInstance().adMobAppId, MobileAds.appId);
		AdRequest interstitial = InterstitialAd.requests.get(0);
		AdRequest rewarded = RewardedVideoAd.requests.get(0);
		// Start-up makes exactly one load of each ad kind.
		assertEquals(Arrays.asList(1, 1), Arrays.asList(InterstitialAd.requests.size(), RewardedVideoAd.requests.size()));
		assertEquals(AppSettings.getInstance().adUnitId, interstitial.adUnitId);
		assertEquals(AppSettings.getInstance().rewardedAdUnitId, rewarded.adUnitId);
		for (AdRequest request : Arrays.asList(interstitial, rewarded)) {
			assertEquals(Arrays.asList("game", "casual", "simulation"), request.keywords);
			// Both first requests use the keywords in order and go out with npa 0.
			assertEquals("0", request.networkExtras.get(com.google.ads.mediation.admob.AdMobAdapter.class).getString("npa"));
		}
		assertTrue(activity.findViewById(R.id.surfaceviewclass) instanceof GLView);
		// inputBox is a static field and must point at the layout's boite view.
		assertTrue(mActivity.inputBox == activity.findViewById(R.id.boite));
		assertTrue(FMOD.open);

		// At 1400 ms no permission has been asked for; 100 ms later the storage request has gone
		// out with code 3.
		Device.idle(Duration.ofMillis(1400));
		assertNull(shadowOf(activity).getLastRequestedPermission());
		Device.idle(Duration.ofMillis(100));
		assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void engineStartsOnceSurfaceAndPermissionAreThere() throws Exception {
		// An engine day reward of 3 leads to the "5" user property checked below.
		Engine.dayReward = 3;
		launch();
		Device.answerPermission(activity, true);
		// Permission alone doesn't start the engine; a surface is also needed.
		assertTrue(Engine.calls("nativeInit").isEmpty());
		GLView view = Device.showSurface(activity);
		assertEquals("LoadAssetManager(true)", last("LoadAssetManager"));
		// The engine gets a viewport 100 px narrower than the view and of the same height.
		assertEquals("nativeOpengl(" + (view.getWidth() - 100) + ", " + view.getHeight() + ")", last("nativeOpengl"));
		assertEquals(1, Engine.calls("nativeInit").size());
		assertEquals(1, Engine.calls("nativeInit2").size());
		assertEquals("nativePermissionGranted(1)", last("nativePermissionGranted"));
		// A fresh install reports privacy status 0.
		assertEquals("nativePrivacyStatue(0)", last("nativePrivacyStatue"));
		assertTrue(last("nativeInappSymbole").startsWith("nativeInappSymbole(Dollar, "));
		assertEquals("5", FirebaseAnalytics.userProperties.get("day_reward"));
	}

	@Test
	public void initIsDeferredToTheNextFrameWhenTheSurfaceCameFirstAndRunsOnce() throws Exception {
		launch();
		Device.showSurface(activity);
		// A surface alone waits for the permission.
		assertTrue(Engine.calls("nativeInit").isEmpty());
		Device.answerPermission(activity, true);
		GLView view = activity.findViewById(R.id.surfaceviewclass);
		assertTrue(Engine.calls("nativeInit").isEmpty());
		// The deferred init runs on the next frame; the second frame shows that it runs only once.
		view.onDrawFrame(null);
		view.onDrawFrame(null);
		assertEquals(1, Engine.calls("nativeInit").size());
		assertEquals(1, Engine.calls("nativeInit2").size());
	}

	@Test
	public void framesRenderAndWaitForTheEnginesFrameLimit() throws Exception {
		GLView view = launchEngine().findViewById(R.id.surfaceviewclass);
		// A limit of 10 fps gives about 100 ms per frame; the check allows 90 ms for timer slack.
		Engine.limitFps = 10;
		int rendered = Engine.calls("nativeRender").size();
		Instant before = Instant.now();
		view.onDrawFrame(null);
		assertTrue(Duration.between(before, Instant.now()).toMillis() >= 90);
		assertEquals(rendered + 1, Engine.calls("nativeRender").size());
		view.onSurfaceChanged(null, 640, 480);
		assertEquals("nativeResize(640, 480)", last("nativeResize"));
	}

	/**
	 * Builds a MotionEvent in which pointer i sits at (10(i+1), 20(i+1)) with the given ids. It
	 * sends the event to the GL view, asserts that the event was consumed and returns the last
	 * nativeTouch call.
	 */
	private String touch(int action, int... ids) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 10 * (i + 1);
			coords[i].y = 20 * (i + 1);
		}
		GLView view = activity.findViewById(R.id.surfaceviewclass);
		assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0)));
		return last("nativeTouch");
	}

	@Test
	public void touchesReachTheEngine() throws Exception {
		launch();
		// The first four values are the two slots' coordinates; an empty slot reports zeros, id -1
		// and a count of 1. Down, move and up show first-slot codes 1, 1 and 3.
		assertEquals("nativeTouch(10.0, 20.0, 0.0, 0.0, 1, 0, 0, -1, 1)", touch(MotionEvent.ACTION_DOWN, 0));
		assertEquals("nativeTouch(10.0, 20.0, 20.0, 40.0, 1, 1, 0, 1, 2)", touch(MotionEvent.ACTION_MOVE, 0, 1));
		assertEquals("nativeTouch(10.0, 20.0, 0.0, 0.0, 3, 0, 0, -1, 1)", touch(MotionEvent.ACTION_UP, 0));
	}

	@Test
	public void touchSlotsKeepToTwoPointers() throws Exception {
		launch();
		// POINTER_UP for pointer index 1, with the index packed into the action's index bits.
		int pointerUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		assertEquals("nativeTouch(0.0, 0.0, 20.0, 40.0, 0, 3, -1, 1, 2)", touch(pointerUp, 0, 1));
		// Three pointers come out as a count of 2; the first slot takes pointer 0's coordinates
		// but reports id -1.
		assertEquals("nativeTouch(10.0, 20.0, 20.0, 40.0, 1, 1, -1, 1, 2)", touch(MotionEvent.ACTION_MOVE, 2, 1, 0));
	}

	@Test
	public void textEntryGoesThroughTheInputBox() throws Exception {
		launch();
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		EditTexte box = mActivity.inputBox;
		((GLView) activity.findViewById(R.id.surfaceviewclass)).set_text("abc");
		// set_text reaches the box through the UI handler, so the test idles before checking.
		idle();
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		assertEquals("abc", box.getText().toString());
		assertEquals(3, box.getSelectionEnd());
		// The engine is told of the new text, with the cursor placed at the end, index 3.
		assertEquals("nativeUpdateEditText(abc)", last("nativeUpdateEditText"));

		box.setSelection(1);
		// Delete removes the character before the cursor at index 1, so "abc" becomes "bc".
		assertTrue(box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
		assertEquals("bc", box.getText().toString());
		// Enter is consumed without changing the text.
		assertTrue(box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertEquals("bc", box.getText().toString());
		// The key-up of a digit is posted to GLView.uiHandler as message 1 with the digit as its
		// object; the key-up of a letter is not consumed.
		assertTrue(box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_7)));
		assertTrue(GLView.uiHandler.hasMessages(1, "7"));
		assertFalse(box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));

		// The Done action hides the soft keyboard, and Show_keyboard and Hide_keyboard toggle it.
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		activity.Show_keyboard();
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		activity.Hide_keyboard();
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void typedTextIsFilteredAndDeleteAtTheStartDoesNothing() throws Exception {
		launch();
		EditTexte box = mActivity.inputBox;
		box.setText("Ab-1 \u00e9");
		// Only the letters, the digit and the space survive: the dash and the accented letter are
		// dropped.
		assertEquals("Ab1 ", box.getText().toString());
		// A single setText reports the filtered text to the engine twice.
		assertEquals(Arrays.asList("nativeUpdateEditText(Ab1 )", "nativeUpdateEditText(Ab1 )"),
				Engine.calls("nativeUpdateEditText"));
		box.setSelection(0);
		// Delete at the start is consumed but leaves the text unchanged.
		assertTrue(box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
		assertEquals("Ab1 ", box.getText().toString());
	}

	private AlertDialog askPolicy(int show) {
		activity.AskPolicy(show);
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The policy dialog can't be dismissed by back or by a tap outside it.
		assertFalse(shadowOf(dialog).isCancelable());
		return dialog;
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void acceptingThePolicyIsSavedAndReadBackAfterARestart() throws Exception {
		launch();
		AlertDialog dialog = askPolicy(0);
		// With show 0 the neutral button is hidden.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("nativePrivacyStatue(1)", last("nativePrivacyStatue"));
		// Clearing the static and relaunching proves the accepted status is read back from
		// storage, not from the field.
		mActivity.privacyStatus = 0;
		launch().loadPrivacyStatus();
		assertEquals(1, mActivity.privacyStatus);
		assertEquals("nativePrivacyStatue(1)", last("nativePrivacyStatue"));
	}

	@Test
	public void decliningThePolicyShowsTheInfoThenThePolicyAgain() throws Exception {
		launch();
		// Declining opens the info dialog, and its positive button shows the policy again; no
		// status ever reaches the engine.
		click(askPolicy(0), AlertDialog.BUTTON_NEGATIVE);
		AlertDialog info = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(AppSettings.getInstance().privacyTitle, shadowOf(info).getTitle().toString());
		TextView message = info.findViewById(android.R.id.message);
		assertEquals(AppSettings.getInstance().privacyInfoMessage, message.getText().toString());
		// The info message scrolls when it is longer than the dialog.
		assertTrue(message.getMovementMethod() instanceof ScrollingMovementMethod);
		click(info, AlertDialog.BUTTON_POSITIVE);
		AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, again.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		assertTrue(again.isShowing());
		assertTrue(Engine.calls("nativePrivacyStatue").isEmpty());
	}

	@Test
	public void exitingThePolicySavesZeroAndEndsTheProcess() throws Exception {
		launch();
		AlertDialog dialog = askPolicy(1);
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Exit saves 0, pauses the engine, closes sound and ends the process with status 1.
		assertEquals(Integer.valueOf(1), Device.idleUntilExit());
		assertEquals("nativePrivacyStatue(0)", last("nativePrivacyStatue"));
		assertEquals("nativePause()", last("nativePause"));
		assertFalse(FMOD.open);
	}

	@Test
	public void askPermissionReportsAHeldPermissionOrAsksUnderCodeFive() throws Exception {
		launch();
		// Without the permission, the call reports 0 and asks with code 5. A denial reports 0
		// again and a grant reports 1. A later ask while the permission is held reports 1 straight
		// away.
		activity.AskPermission();
		assertEquals("nativePermissionGranted(0)", last("nativePermissionGranted"));
		assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
		Device.answerPermission(activity, false);
		assertEquals("nativePermissionGranted(0)", last("nativePermissionGranted"));
		Device.answerPermission(activity, true);
		assertEquals("nativePermissionGranted(1)", last("nativePermissionGranted"));
		activity.AskPermission();
		assertEquals("nativePermissionGranted(1)", last("nativePermissionGranted"));
	}

	@Test
	public void deniedStartupPermissionAsksAgainThenStartsTheEngineAnyway() throws Exception {
		launch();
		String[] storage = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		// A denial under code 4 asks again with code 3 after 1500 ms. A second denial still
		// reports 0 and lets the engine start once the surface appears.
		activity.onRequestPermissionsResult(4, storage, new int[] { PackageManager.PERMISSION_DENIED });
		Device.idle(Duration.ofMillis(1500));
		assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
		Device.answerPermission(activity, false);
		assertEquals("nativePermissionGranted(0)", last("nativePermissionGranted"));
		Device.showSurface(activity);
		assertEquals(1, Engine.calls("nativeInit").size());
	}

	@Test
	public void storePagesOpenForRatingAndSharing() throws Exception {
		GLView view = launch().findViewById(R.id.surfaceviewclass);
		view.showAd();
		idle();
		// showAd and hideAd both open this app's store page, logged as rate_us and share;
		// showMessage opens the named package's page.
		assertEquals(Uri.parse("market://details?id=com.ralretec.idlefactory"), shadowOf(activity).getNextStartedActivity().getData());
		view.hideAd();
		idle();
		assertEquals(Uri.parse("market://details?id=com.ralretec.idlefactory"), shadowOf(activity).getNextStartedActivity().getData());
		view.showMessage("org.example.other");
		idle();
		assertEquals(Uri.parse("market://details?id=org.example.other"), shadowOf(activity).getNextStartedActivity().getData());
		assertEquals(Arrays.asList("app_start", "rate_us", "share"), logged(FirebaseAnalytics.Param.ITEM_NAME));
	}

	@Test
	public void storePageFallsBackToTheWebWithoutAStoreApp() throws Exception {
		GLView view = launch().findViewById(R.id.surfaceviewclass);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralretec.idlefactory"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		// checkActivities makes intents that nothing can handle fail. Only the web page has a
		// browser, so the store page opens in it as the fallback.
		shadowOf(activity.getApplication()).checkActivities(true);
		view.hideAd();
		idle();
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void toastsShowUnlessFinishing() throws Exception {
		launch();
		activity.ShowToast("Saved");
		idle();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// Once the activity is finishing the toast is skipped, and the count stays at 1.
		activity.finish();
		activity.ShowToast("Late");
		idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void lifecycleAndKeysReachTheEngine() throws Exception {
		launch();
		// Pause, stop and restart reach the engine in that order.
		controller.pause().stop().restart();
		assertEquals(Arrays.asList("nativePause()", "nativeStop()", "nativeRestart()"),
				Engine.calls.subList(Engine.calls.size() - 3, Engine.calls.size()));
		controller.start().resume();
		assertEquals("nativeResume()", Engine.calls.get(Engine.calls.size() - 1));
		// Back doesn't finish the activity; it sends nativeKeyBack(1) and then nativeMenu().
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(Arrays.asList("nativeKeyBack(1)", "nativeMenu()"),
				Engine.calls.subList(Engine.calls.size() - 2, Engine.calls.size()));
		// The menu key is consumed and sends a second nativeMenu.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertEquals(2, Engine.calls("nativeMenu").size());
		// Destroying the activity closes the sound system.
		controller.pause().stop().destroy();
		assertFalse(FMOD.open);
	}
}
