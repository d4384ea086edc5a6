/*
 * Detaches a ru view from its parent ViewGroup. It records that parent, the child index the view
 * held, its layout params and the g0() context, and then calls y0(true) on it.
 */
package app.overlay;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.ru;

public final class OverlayContainer {
	public final ViewGroup.LayoutParams layoutParams;
	public final int childIndex;
	public final ViewGroup parent;
	public final Context context;

	public OverlayContainer(ru webview) throws OverlayException {
		this.layoutParams = webview.getLayoutParams();
		ViewParent parent = webview.getParent();
		this.context = webview.g0();
		// The instanceof test also rejects null. Layout params and context are already read at
		// this point, but nothing is removed before the exception is thrown.
		if (parent != null && parent instanceof ViewGroup) {
			this.parent = (ViewGroup)parent;
			// The index must be read before removeView, because afterwards indexOfChild would
			// return -1.
			this.childIndex = this.parent.indexOfChild(webview.getView());
			this.parent.removeView(webview.getView());
			webview.y0(true);
		} else {
			throw new OverlayException("Could not get the parent of the WebView for an overlay.");
		}
	}
}
