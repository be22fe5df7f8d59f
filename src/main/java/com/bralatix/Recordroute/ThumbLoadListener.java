/*
 * Applies a loaded thumbnail to its ImageView only if the view still carries the path it was
 * requested for, and sizes the view to keep the bitmap's aspect ratio.
 */
package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class ThumbLoadListener extends com.b.a.b.f.c {
	private ImageView imageView;
	private String expectedTag;

	ThumbLoadListener(String path, ImageView imageView) {
		expectedTag = path;
		this.imageView = imageView;
	}

	@Override
	public final void a(Bitmap loadedImage) {
		// PicGridAdapter sets the view's tag to the path before loading; a recycled view now bound
		// to another row has a different tag, so the result is dropped. A null tag also fails the
		// check.
		if (expectedTag.equals((String) imageView.getTag())) {
			if (loadedImage.getWidth() > 0 && loadedImage.getHeight() > 0) {
				// Height is the bitmap's height-to-width ratio times the fixed width value,
				// truncated to int; e.g. a 400×300 bitmap gets three quarters of that width.
				int ia = (int) ((double) loadedImage.getHeight() / loadedImage.getWidth() * com.handmark.pulltorefresh.library.d.b_3);
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(com.handmark.pulltorefresh.library.d.b_3, ia);
				imageView.setLayoutParams(lParams);
			} else {
				// A bitmap with zero width or height gets a 10×10 view instead of a division by
				// zero.
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(10, 10);
				imageView.setLayoutParams(lParams);
			}
			imageView.setImageBitmap(loadedImage);
		}
	}
}
