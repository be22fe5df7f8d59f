/*
 * Sets a loaded bitmap on an ImageView only while the view's tag equals the tag given at
 * construction, passing the bitmap through d.a with 45 first.
 */
package com.bralatix.Share;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ThumbnailLoadListener extends com.b.a.b.f.c
{
	private String expectedTag;
	private ImageView imageView;
	
	ThumbnailLoadListener(String expectedTag, ImageView imageView)
	{
		super();
		this.expectedTag	= expectedTag;
		this.imageView		= imageView;
	}
	
	@Override
	public void a(final Bitmap loadedImage)
	{
		// A null or different tag makes equals false, and the bitmap is dropped.
		if (!this.expectedTag.equals((String)this.imageView.getTag())){return;}
		
		Bitmap roundShot = com.handmark.pulltorefresh.library.d.a(loadedImage, 45);
		this.imageView.setImageBitmap(roundShot);
	}

}
