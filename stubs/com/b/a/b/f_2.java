// Stand-in name for Universal Image Loader's ImageLoader: hands on to the real one.
package com.b.a.b;

import android.widget.ImageView;

import com.b.a.b.a.f;
import com.b.a.b.f.c;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class f_2 {
	private static final f_2 instance = new f_2();

	/** getInstance */
	public static f_2 a() {
		return instance;
	}

	/** displayImage */
	public void a(String uri, ImageView view, d_2 options) {
		ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.options);
	}

	/** displayImage with a listener */
	public void a(String uri, ImageAware imageAware, d_2 options, c listener) {
		ImageLoader.getInstance().displayImage(uri, imageAware, options.options, listener);
	}

	/** displayImage with a plain loading listener (com.b.a.b.f.a) */
	public void b(String uri, ImageAware imageAware, d_2 options, final com.b.a.b.f.a listener) {
		ImageLoader.getInstance().displayImage(uri, imageAware, options.options,
				new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, android.view.View view) {
						listener.a();
					}

					@Override
					public void onLoadingFailed(String imageUri, android.view.View view,
							com.nostra13.universalimageloader.core.assist.FailReason failReason) {
						listener.b();
					}

					@Override
					public void onLoadingComplete(String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
						listener.a(loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, android.view.View view) {
						listener.b();
					}
				});
	}

	/** loadImage */
	public void a(String uri, f targetSize, d_2 options, c listener) {
		ImageLoader.getInstance().loadImage(uri, targetSize, options.options, listener);
	}

	/** loadImage; null options take the loader's defaults */
	public void a(String uri, d_2 options, c listener) {
		ImageLoader.getInstance().loadImage(uri, options == null ? null : options.options, listener);
	}
}
