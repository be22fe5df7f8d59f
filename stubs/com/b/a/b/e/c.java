// Stand-in name for Universal Image Loader's NonViewAware: hands on to the real class.
package com.b.a.b.e;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

public class c extends NonViewAware {
	public c(ImageSize imageSize, ViewScaleType scaleType) {
		super(imageSize, scaleType);
	}
}
