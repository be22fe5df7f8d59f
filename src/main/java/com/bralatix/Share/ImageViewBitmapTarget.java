/*
 * Shows the Bitmap delivered to its a callback in the ImageView given at construction;
 * SharePicAdapter creates one per multi-picture cell.
 */
package com.bralatix.Share;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.f.c;

final class ImageViewBitmapTarget extends c {

	private ImageView imageView;
	
	ImageViewBitmapTarget(ImageView imageView){
		this.imageView = imageView;
	}

	@Override
	public final void a(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

}
