/*
 * Builds a FrameLayout that is itself a click target and holds a centered ImageButton with the
 * platform dialog drawable. A click on either the frame or the button calls CloseListener.onClose.
 * The button's padding and the frame's size come from OverlayParams fields, each passed through
 * jp.q with the context.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.internal.ads.jp;
import com.google.android.gms.internal.ads.jw2;

public final class InterstitialCloseLayout extends FrameLayout implements View.OnClickListener {
	private final CloseListener listener;
	private final ImageButton closeButton;

	public InterstitialCloseLayout(Context context, OverlayParams params, CloseListener listener) {
		super(context);
		this.listener = listener;
		// Because the frame listens too, a tap anywhere in the layout closes, not just a tap on
		// the button.
		this.setOnClickListener(this);
		this.closeButton = new ImageButton(context);
		this.closeButton.setImageResource(android.R.drawable.btn_dialog);
		this.closeButton.setBackgroundColor(Color.TRANSPARENT);
		this.closeButton.setOnClickListener(this);
		jw2.a();
		int paddingLeft = jp.q(context, params.left);
		jw2.a();
		// Top padding ignores params and always passes 0 to jp.q.
		int paddingTop = jp.q(context, 0);
		jw2.a();
		int paddingRight = jp.q(context, params.right);
		jw2.a();
		int paddingBottom = jp.q(context, params.bottom);
		this.closeButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		this.closeButton.setContentDescription("Interstitial close button");
		jw2.a();
		// Width covers size plus both side paddings, so size 32, left 4, right 4 passes 40 to
		// jp.q. Height covers size plus bottom only, which matches the zero top padding.
		int width = jp.q(context, params.size + params.left + params.right);
		jw2.a();
		int height = jp.q(context, params.size + params.bottom);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
		this.addView(this.closeButton, layoutParams);
	}

	public final void setCloseButtonHidden(boolean hidden) {
		if (hidden) {
			// Hiding the button does not stop the layout's own click from closing.
			this.closeButton.setVisibility(View.GONE);
		} else {
			this.closeButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onClick(View view) {
		// With a null listener, clicks do nothing.
		if (this.listener != null) {
			this.listener.onClose();
		}
	}
}
