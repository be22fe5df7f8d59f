// Stand-in name for Universal Image Loader's ImageViewAware: hands on to the real class.
package com.b.a.b.e;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class b extends ImageViewAware {
	public b(ImageView imageView) {
		super(imageView);
	}
}
