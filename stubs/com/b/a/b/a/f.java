// Stand-in name for Universal Image Loader's ImageSize: hands on to the real class.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class f extends ImageSize {
	public f(int width, int height) {
		super(width, height);
	}

	/** getWidth */
	public int a() {
		return getWidth();
	}

	/** getHeight */
	public int b() {
		return getHeight();
	}
}
