/*
 * Puts the bitmap it receives onto the cover image of the activity reached through the
 * PicUploadHandler it was built with.
 */
package com.bralatix.Recordroute;

import android.graphics.Bitmap;

final class BitmapLoadListener extends com.b.a.b.f.c {
	private PicUploadHandler owner;

	BitmapLoadListener(PicUploadHandler uploadHandler) {
		owner = uploadHandler;
	}

	@Override
	public final void a(Bitmap loadedImage) {
		owner.activity.coverImage.setImageBitmap(loadedImage);
	}
}
