// Stand-in name for Universal Image Loader's ViewScaleType; b is its second value.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public final class i {
	public static final ViewScaleType b = ViewScaleType.CROP;
}
