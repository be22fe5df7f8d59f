/*
 * Delivers a loaded avatar bitmap to one chat-row ImageView, but only while the view still wants
 * that URL.
 */
package com.bralatix.club;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class AvatarBitmapCallback extends com.b.a.b.f.c {
	private ClubMessageAdapter adapter;
	private String url;
	private ImageView imageView;

	AvatarBitmapCallback(ClubMessageAdapter adapter, String url,
			ImageView imageView) {
		this.adapter = adapter;
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public final void a(Bitmap loadedImage) {
		// ClubMessageAdapter tags the head image with the avatar URL before loading. A recycled
		// row carries a newer tag, so a late bitmap for an earlier message is dropped.
		if (url.equals((String) imageView.getTag())) {
			com.handmark.pulltorefresh.library.d.b(adapter.activity);
			imageView
					.setImageBitmap(com.handmark.pulltorefresh.library.d.a(loadedImage, 45));
		}
	}
}
