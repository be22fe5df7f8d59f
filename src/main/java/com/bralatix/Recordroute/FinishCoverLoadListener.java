/*
 * When a bitmap arrives through the a callback, shows it in the finish screen's coverImage and
 * hides editCoverLayout, so only one of the two is visible.
 */
package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.view.View;

final class FinishCoverLoadListener extends com.b.a.b.f.c {
	private RouteFinishDetailActivity activity;
	
	FinishCoverLoadListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(Bitmap loadedImage) {
		
		activity.coverImage.setImageBitmap(loadedImage);
		activity.coverImage.setVisibility(View.VISIBLE);
		activity.editCoverLayout.setVisibility(View.GONE);
	}
}
