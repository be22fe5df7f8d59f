/*
 * For the route finish detail screen, calls d.b with the activity, then sets the target ImageView
 * to d.a applied to the loaded bitmap with 70.
 */
package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ThumbnailLoadListener extends com.b.a.b.f.c {
	private RouteFinishDetailActivity activity;
	private ImageView imageView;
	
	ThumbnailLoadListener(RouteFinishDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}
	
	@Override
	public void a(Bitmap loadedImage) {

		com.handmark.pulltorefresh.library.d.b(activity);
		imageView.setImageBitmap(com.handmark.pulltorefresh.library.d.a(loadedImage, 70));
	}
}
