// Stand-in name for Universal Image Loader's SimpleImageLoadingListener: a(Bitmap) is called when loading completes.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {
	/** onLoadingComplete */
	public void a(Bitmap loadedImage) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(loadedImage);
	}
}
