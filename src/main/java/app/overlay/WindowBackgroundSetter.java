/*
 * Runnable that BackgroundBlurTask posts through tm.h. When run, it sets the stored Drawable as
 * the overlay activity's window background.
 */
package app.overlay;

import android.graphics.drawable.Drawable;

final class WindowBackgroundSetter implements Runnable {
	private final Drawable drawable;
	private final BackgroundBlurTask task;

	@Override
	public final void run() {
		this.task.overlay.activity.getWindow().setBackgroundDrawable(this.drawable);
	}

	WindowBackgroundSetter(BackgroundBlurTask task, Drawable drawable) {
		this.task = task;
		this.drawable = drawable;
	}
}
