// Stand-in name for Universal Image Loader's ViewScaleType; a and b are its two values.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public final class i {
	public static final ViewScaleType a = ViewScaleType.FIT_INSIDE;
	public static final ViewScaleType b = ViewScaleType.CROP;
}
