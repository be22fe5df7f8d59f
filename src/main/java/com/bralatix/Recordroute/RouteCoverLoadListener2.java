/*
 * Receives a loaded cover bitmap and puts a processed copy into a row's image view. It does so
 * only if the view's tag still equals the cover URL that RecordRouteAdapter set before it started
 * the load.
 */
package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class RouteCoverLoadListener2 extends com.b.a.b.f.c {
	private ImageView imageView;
	private String coverUrl;
	
	RouteCoverLoadListener2(String uri, ImageView im) {
		coverUrl = uri;
		imageView = im;
	}
	
	@Override
	public final void a(Bitmap bitmap) {
        // skip if the view has been recycled for another cover
        String temptag = (String) imageView.getTag();
        if (coverUrl.equals(temptag)) {
        	Bitmap cover = com.handmark.pulltorefresh.library.d.a(bitmap, 70);
			imageView.setImageBitmap(cover);
        }
	}
}
