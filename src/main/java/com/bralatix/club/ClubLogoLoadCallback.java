/*
 * Sets a loaded club logo on its ImageView only when the view's tag still equals the requested
 * URL. This way a recycled ClubListAdapter row never shows another club's logo.
 */
package com.bralatix.club;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ClubLogoLoadCallback extends com.b.a.b.f.c {
	private String url;
	private ImageView imageView;

	ClubLogoLoadCallback(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public final void a(Bitmap loadedImage) {
		if (url.equals((String) imageView.getTag())) {
			imageView
					.setImageBitmap(com.handmark.pulltorefresh.library.d.a(loadedImage, 45));
		}
	}
}
