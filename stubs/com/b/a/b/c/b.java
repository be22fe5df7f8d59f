// Stand-in name for Universal Image Loader's RoundedBitmapDisplayer: hands on to the real class.
package com.b.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class b extends RoundedBitmapDisplayer {
	public b(int cornerRadiusPixels) {
		super(cornerRadiusPixels);
	}
}
