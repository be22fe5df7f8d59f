// Stand-in name for Universal Image Loader's PauseOnScrollListener, called with the loader only: pauses on fling, not on scroll.
package com.b.a.b.f;

import com.b.a.b.f_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class b extends PauseOnScrollListener {
	public b(f_2 imageLoader) {
		super(ImageLoader.getInstance(), false, true);
	}
}
