/*
 * Puts the bitmap delivered to the a callback into the routes detail screen's routeImage and makes
 * that view visible.
 */
package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.view.View;

final class RouteCoverLoadListener extends com.b.a.b.f.c {
	private RoutesDetailActivity activity;
	
	RouteCoverLoadListener(RoutesDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(Bitmap loadedImage) {
		
		activity.routeImage.setImageBitmap(loadedImage);
		activity.routeImage.setVisibility(View.VISIBLE);
	}
}
