/*
 * Fetches a bitmap through b1.p_2.v(), passing the overlay parcel's info.g. It builds a Drawable
 * from it with info.e and info.f, then posts a WindowBackgroundSetter that installs the Drawable
 * as the activity's window background.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.ads.dn;
import com.google.android.gms.internal.ads.km;
import com.google.android.gms.internal.ads.tm;

final class BackgroundBlurTask extends km {
	final OverlayActivity overlay;

	BackgroundBlurTask(OverlayActivity activity) {
		this.overlay = activity;
	}

	@Override
	public final void b() {
		Bitmap bitmap = b1.p_2.v().a(this.overlay.parcel.info.g);
		// When no bitmap comes back, nothing is posted and the window background stays as it was.
		if (bitmap != null) {
			dn blur = b1.p_2.e();
			Drawable drawable = blur.d(this.overlay.activity, bitmap, this.overlay.parcel.info.e, this.overlay.parcel.info.f);
			tm.h.post(new WindowBackgroundSetter(this, drawable));
		}
	}
}
