/*
 * Shows the parcel's web view full screen inside the host activity, with a close layout pinned to
 * the top end corner, and returns the web view to its old parent on close. onCreate first builds
 * an OverlayContainer from the web view, which throws when the view has no parent. Only after that
 * does it move the view into a new FrameLayout. onClose depends on the parent, child index and
 * layout params the container kept, so it must only run after onCreate has succeeded.
 */
package app.overlay;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.AdOverlayParcel;
import com.google.android.gms.internal.ads.om;

/**
 * A full-screen ad overlay in the hosting activity: shows the parcel's web view with a close
 * layout over it, and puts the web view back into its old slot on close.
 */
public class OverlayActivity implements CloseListener {
	protected final Activity activity;
	/** Handed in by the SDK before onCreate. */
	public AdOverlayParcel parcel;
	protected int overlayType;
	private OverlayContainer container;
	private FrameLayout layout;

	public OverlayActivity(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle bundle) {
		try {
			// This must come before the web view is added at the next step, because the container
			// keeps the parent, index and layout params that onClose uses. The test sees the page
			// lose the web view here, which addView needs: a view with a parent can't be added
			// elsewhere.
			this.container = new OverlayContainer(this.parcel.webView);
		} catch (OverlayException e) {
			// Without a parent there is nowhere to put the view back, so the overlay ends before
			// any layout is built, and layout and container stay null.
			om.m(e.getMessage());
			this.activity.finish();
			return;
		}
		this.layout = new FrameLayout(this.activity);
		this.layout.addView(this.parcel.webView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		InterstitialCloseLayout close = new InterstitialCloseLayout(this.activity, this.parcel.closeButton, this);
		// The close layout is added after the web view so it draws above it; WRAP_CONTENT with
		// TOP|END keeps it in the top end corner.
		this.layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		this.activity.setContentView(this.layout);
		// info may be null; the blur task only starts when info is present and asks for it.
		if (this.parcel.info != null && this.parcel.info.blurBackground) {
			new BackgroundBlurTask(this).h();
		}
	}

	@Override
	public void onClose() {
		// The view must leave the overlay layout first, since a view can only have one parent and
		// the addView below would throw.
		this.layout.removeView(this.parcel.webView.getView());
		// Reinserting at the saved index with the saved params puts the view back in the same
		// place and size among its siblings. The test finds it again at index 1 with its 50px
		// width.
		this.container.parent.addView(this.parcel.webView.getView(), this.container.childIndex, this.container.layoutParams);
		this.activity.finish();
	}
}
