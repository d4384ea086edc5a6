/*
 * Robolectric tests for the overlay. Each test builds a page holding a filler view and the web
 * view, then hands the web view to an overlay through a parcel. The tests check the layout, the
 * close path, the missing-parent path, the blurred background and an invalid overlay. The web view
 * is an anonymous ru whose methods forward to a plain View, so the assertions run against the real
 * view hierarchy.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.internal.ads.AdOverlayParcel;
import com.google.android.gms.internal.ads.km;
import com.google.android.gms.internal.ads.ru;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
	Activity host;
	FrameLayout page;
	View web;
	AdOverlayParcel parcel = new AdOverlayParcel();

	/** The SDK's part: a web view in a page, handed to the overlay in a parcel. */
	@Before
	public void handInAParcel() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		page = new FrameLayout(host);
		// A filler child goes in first, so the web view sits at index 1 and the restored position
		// is checked against a non-zero index.
		page.addView(new View(host));
		web = new View(host);
		// The 50x60 params let the close test check that the original params come back.
		page.addView(web, new FrameLayout.LayoutParams(50, 60));
		parcel.webView = new ru() {
			public ViewGroup.LayoutParams getLayoutParams() {
				return web.getLayoutParams();
			}

			public ViewParent getParent() {
				return web.getParent();
			}

			public Context g0() {
				return web.getContext();
			}

			public View getView() {
				return web;
			}

			public void y0(boolean inOverlay) {
			}
		};
		// The paddings 4, 6 and 8 are all different, so each side can be told apart in the
		// assertions.
		parcel.closeButton = new OverlayParams();
		parcel.closeButton.size = 32;
		parcel.closeButton.left = 4;
		parcel.closeButton.right = 6;
		parcel.closeButton.bottom = 8;
		parcel.info = new AdOverlayParcel.Info();
	}

	private InterstitialCloseLayout closeLayout() {
		// Child 0 of the overlay layout is the web view and child 1 is the close layout, following
		// the order in which onCreate adds them.
		return (InterstitialCloseLayout) ((ViewGroup) web.getParent()).getChildAt(1);
	}

	@Test
	public void overlayShowsTheWebViewAndPutsItBackOnClose() throws Exception {
		StandardOverlay overlay = new StandardOverlay(host);
		overlay.parcel = parcel;
		overlay.onCreate(null);
		// The page has lost the web view and keeps only the filler.
		assertEquals(1, page.getChildCount());
		ImageButton button = (ImageButton) closeLayout().getChildAt(0);
		float density = host.getResources().getDisplayMetrics().density;
		assertEquals(Math.round(4 * density), button.getPaddingLeft());
		assertEquals(0, button.getPaddingTop());
		assertEquals(Math.round(6 * density), button.getPaddingRight());
		assertEquals(Math.round(8 * density), button.getPaddingBottom());
		// The width is 42dp, which is size 32 plus left 4 plus right 6. The height is 40dp, which
		// is size 32 plus bottom 8, with the top padding at 0.
		assertEquals(Math.round(42 * density), button.getLayoutParams().width);
		assertEquals(Math.round(40 * density), button.getLayoutParams().height);

		button.performClick();
		// The web view is back at index 1, after the filler, with its 50px params.
		assertSame(web, page.getChildAt(1));
		assertEquals(50, web.getLayoutParams().width);
		assertTrue(host.isFinishing());
	}

	@Test
	public void tappingTheLayoutClosesEvenWithTheButtonHidden() throws Exception {
		FullscreenOverlay overlay = new FullscreenOverlay(host);
		overlay.parcel = parcel;
		overlay.onCreate(null);
		InterstitialCloseLayout layout = closeLayout();
		// Only the button is hidden here; the layout itself still takes the click and closes the
		// overlay.
		layout.setCloseButtonHidden(true);
		assertEquals(View.GONE, layout.getChildAt(0).getVisibility());
		layout.performClick();
		assertSame(page, web.getParent());
		assertTrue(host.isFinishing());
	}

	@Test
	public void aWebViewWithoutAParentEndsTheOverlay() throws Exception {
		// Detaching the web view leaves it with no parent, so the overlay has to log and finish
		// without moving it.
		page.removeView(web);
		CompactOverlay overlay = new CompactOverlay(host);
		overlay.parcel = parcel;
		overlay.onCreate(null);
		assertEquals("Could not get the parent of the WebView for an overlay.", ShadowLog.getLogsForTag("Ads").get(0).msg);
		assertNull(web.getParent());
		assertTrue(host.isFinishing());
	}

	private Drawable backgroundWith(Bitmap stored) throws Exception {
		parcel.info.blurBackground = true;
		// The same number 7 goes into info.g and into the bitmap map key.
		parcel.info.g = 7;
		b1.p_2.v().put(7, stored);
		StandardOverlay overlay = new StandardOverlay(host);
		overlay.parcel = parcel;
		overlay.onCreate(null);
		// The test waits on an empty task submitted to km.background and then idles the main
		// looper. This lets the blur task's earlier work have its turn before the decor background
		// is read.
		km.background.submit(() -> { }).get();
		shadowOf(Looper.getMainLooper()).idle();
		return host.getWindow().getDecorView().getBackground();
	}

	@Test
	public void theStoredBitmapBecomesTheWindowBackground() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		assertSame(bitmap, ((BitmapDrawable) backgroundWith(bitmap)).getBitmap());
	}

	@Test
	public void withoutAStoredBitmapTheBackgroundStays() throws Exception {
		Drawable before = host.getWindow().getDecorView().getBackground();
		// A null bitmap leaves the decor background exactly as it was.
		assertSame(before, backgroundWith(null));
	}

	@Test
	public void anInvalidOverlayLogsAndFinishes() {
		InvalidOverlay overlay = new InvalidOverlay(host);
		// No parcel is set here; the test expects overlayType 3, the logged message and a
		// finishing activity.
		overlay.onCreate(null);
		assertEquals(3, overlay.overlayType);
		assertEquals("AdOverlayParcel is null or does not contain valid overlay type.", ShadowLog.getLogsForTag("Ads").get(0).msg);
		assertTrue(host.isFinishing());
	}
}
