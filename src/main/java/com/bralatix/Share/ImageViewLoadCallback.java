package com.bralatix.Share;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.d;

final class ImageViewLoadCallback extends com.b.a.b.f.c
{
	private String expectedTag;
	private ImageView imageView;

	ImageViewLoadCallback(String expectedTag, ImageView imageView)
	{
		this.expectedTag = expectedTag;
		this.imageView = imageView;
	}

	@Override
	public final void a(Bitmap bitmap)
	{
		// only apply the bitmap if the view has not been recycled for another item
		if (this.expectedTag.equals((String) this.imageView.getTag()))
		{
			this.imageView.setImageBitmap(d.a(bitmap, 45));
		}
	}
}
