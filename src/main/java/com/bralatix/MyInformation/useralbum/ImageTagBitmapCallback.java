/*
 * Sets a loaded bitmap on an ImageView only while the view's tag still equals the URL this load
 * was started for.
 */
package com.bralatix.MyInformation.useralbum;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageTagBitmapCallback extends com.b.a.b.f.c {
	private ImageView imageView;
	private String imageUrl;

	ImageTagBitmapCallback(String imageUrlParam, ImageView imageViewParam) {
		super();
		this.imageUrl = imageUrlParam;
		this.imageView = imageViewParam;
	}

	@Override
	public final void a(Bitmap resBitmap) {
		// equals is called on imageUrl, so a null tag compares false and the result is dropped; a
		// view retagged for another image is left alone.
		if (!this.imageUrl.equals((String) this.imageView.getTag())) {
			return;
		}
		this.imageView.setImageBitmap(com.handmark.pulltorefresh.library.d.a(resBitmap,
						45));
	}
}
