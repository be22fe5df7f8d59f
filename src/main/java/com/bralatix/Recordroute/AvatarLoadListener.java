/*
 * Receives a Bitmap through the overridden a callback, calls d.b with the routes detail screen,
 * then sets the ImageView given at construction to d.a applied to that bitmap with 70.
 */
package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class AvatarLoadListener extends com.b.a.b.f.c {
	private RoutesDetailActivity activity;
	private ImageView imageView;
	
	AvatarLoadListener(RoutesDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}
	
	@Override
	public void a(Bitmap loadedImage) {
		
		com.handmark.pulltorefresh.library.d.b(activity);
		imageView.setImageBitmap(com.handmark.pulltorefresh.library.d.a(loadedImage, 70));
	}
}
