/*
 * Receives the result of an image load and hands the bitmap, with the target layout, to
 * AlbumAdapter.setBlurBackground; the two no-argument callbacks do nothing.
 */
package com.bralatix.MyInformation.useralbum;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

/**
 * 背景图加载监听
 *
 */
final class BackgroundImageLoadListener implements com.b.a.b.f.a {
	/**
	 * autoShow is set true in the constructor and is not changed in this class, so every loaded
	 * bitmap is passed on.
	 */
	private boolean autoShow;
	private RelativeLayout layout;
	private AlbumAdapter owner;

	BackgroundImageLoadListener(AlbumAdapter ownerParam, RelativeLayout layoutParam) {
		this.owner = ownerParam;
		this.autoShow = true;
		this.layout = layoutParam;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void b() {
	}

	@Override
	public final void a(Bitmap resBitmap) {
		if (this.autoShow) {
			AlbumAdapter.setBlurBackground(this.owner, resBitmap,
							this.layout);
		}
	}
}
