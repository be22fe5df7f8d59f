/*
 * Puts a bitmap delivered to a(Bitmap) into the ImageView of the ImageHolder it was given; the two
 * no-argument overrides do nothing.
 */
package com.bralatix.Play;

import android.graphics.Bitmap;

final class AvatarLoadListener extends com.b.a.b.f.c {

	private ImageHolder holder;
	
	AvatarLoadListener(ImageHolder holder) {
		super();
		this.holder = holder;
	}
	
	public final void a() { }

	public final void b() { }

	public final void a(Bitmap loadedImage) {
		holder.imageView.setImageBitmap(loadedImage);
	}
}
