// Stand-in name for Universal Image Loader's ImageScaleType; d is its fourth value, f its sixth.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class e {
	public static final ImageScaleType d = ImageScaleType.IN_SAMPLE_INT;
	public static final ImageScaleType f = ImageScaleType.EXACTLY_STRETCHED;
}
